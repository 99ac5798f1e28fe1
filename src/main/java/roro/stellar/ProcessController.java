package roro.stellar;

import java.util.ArrayList;
import java.util.List;

/** The remote processes the server started for its callers. */
public final class ProcessController {
    public final ClientManager clientManager;
    private final List<RemoteProcessHolder> processes = new ArrayList<>();

    public ProcessController(ClientManager clientManager) {
        this.clientManager = clientManager;
    }

    public synchronized void add(RemoteProcessHolder holder) {
        processes.removeIf(p -> !p.process.isAlive());
        processes.add(holder);
    }

    /** "pid uid command" of each live process, of one uid or (uid -1) of all. */
    public synchronized ArrayList<String> list(int uid) {
        ArrayList<String> result = new ArrayList<>();
        for (RemoteProcessHolder holder : processes) {
            if (holder.process.isAlive() && (uid == -1 || holder.uid == uid)) {
                result.add(holder.process.pid() + " " + holder.uid + " " + holder.command);
            }
        }
        return result;
    }

    public synchronized void destroyAll() {
        for (RemoteProcessHolder holder : processes) holder.process.destroy();
        processes.clear();
    }
}
