// Stand-in for the rish library's RishHost (not served): runs the command with this machine's process API.
package rikka.rish;

import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class RishHost {
    private final String[] args;
    private final String[] env;
    private final String dir;
    private Process process;

    /**
     * tty and the three descriptors go unused, unlike rish, which wires the process to them.
     */
    public RishHost(String[] args, String[] env, String dir, byte tty, ParcelFileDescriptor stdin,
            ParcelFileDescriptor stdout, ParcelFileDescriptor stderr) {
        this.args = args.length == 0 ? new String[] {"sh"} : args;
        this.env = env;
        this.dir = dir;
    }

    public void start() {
        try {
            process = Runtime.getRuntime().exec(args, env, dir.isEmpty() ? null : new File(dir));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Process getProcess() {
        return process;
    }

    public String getCommand() {
        return String.join(" ", Arrays.asList(args));
    }
}
