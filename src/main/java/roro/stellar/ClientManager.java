/*
 * Keeps the server's list of attached client processes, each identified by uid and pid. Every
 * access is synchronized on the instance, so lookups, additions and removals never interleave.
 * addClient seeds a new record's permissions from ConfigManager's stored flags. It then links the
 * record to its binder's death, so the record is removed when the process dies, and only after
 * that adds it to the list. requireClient is the lookup that logs and throws for unknown callers.
 */
package roro.stellar;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public final class ClientManager {
    public static final AppLogger LOGGER = new AppLogger("ClientManager");
    public final ConfigManager configManager;
    private final List<ClientRecord> clients = new ArrayList<>();

    public ClientManager(ConfigManager configManager) {
        this.configManager = configManager;
    }

    /**
     * Returns the first record whose uid and pid both match, or null.
     */
    public synchronized ClientRecord findClient(int uid, int pid) {
        for (ClientRecord client : clients) {
            if (client.uid == uid && client.pid == pid) return client;
        }
        return null;
    }

    /**
     * Builds a new list, so callers can iterate it without holding this manager's lock.
     */
    public synchronized List<ClientRecord> findClients(int uid) {
        List<ClientRecord> result = new ArrayList<>();
        for (ClientRecord client : clients) {
            if (client.uid == uid) result.add(client);
        }
        return result;
    }

    public synchronized ClientRecord addClient(int uid, int pid, StellarApplicationInterface application,
            String packageName, int apiVersion) {
        ClientRecord client = new ClientRecord(uid, pid, application, packageName, apiVersion);
        // Stored flags decide what the new client is allowed
        ConfigEntry entry = configManager.findEntry(uid);
        if (entry != null) {
            for (java.util.Map.Entry<String, Integer> e : entry.getPermissions().entrySet()) {
                // Only a stored flag of 1 means allowed; any other value, such as 2, is stored as
                // false.
                client.allowedMap.put(e.getKey(), e.getValue() == 1);
            }
        }
        try {
            // The death callback runs removeClient, which takes the same lock before dropping the
            // record.
            application.asBinder().linkToDeath(() -> removeClient(client), 0);
        } catch (Throwable e) {
            LOGGER.error(e, "linkToDeath");
            // If linking fails, the client is never added and the caller gets null.
            return null;
        }
        // A record is added only after its death link succeeds, so every listed client is removed
        // when its process dies.
        clients.add(client);
        return client;
    }

    public synchronized void removeClient(ClientRecord client) {
        clients.remove(client);
    }

    /**
     * Static and given the manager explicitly; an unknown uid and pid pair is logged and then
     * rejected with IllegalStateException.
     */
    public static ClientRecord requireClient(ClientManager manager, int uid, int pid) {
        ClientRecord client = manager.findClient(uid, pid);
        if (client == null) {
            LOGGER.log(Log.WARN, "Caller (uid " + uid + ", pid " + pid + ") is not an attached client");
            throw new IllegalStateException("Not an attached client");
        }
        return client;
    }
}
