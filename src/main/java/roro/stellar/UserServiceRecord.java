/*
 * Tracks one user service from launch until it is gone: callbacks gather here, attach stores the
 * binder and tells each of them, and destroy removes the record from its manager, ends the process
 * and tells each callback it died. All three of these methods take the record's lock.
 */
package roro.stellar;

import android.os.IBinder;
import java.util.ArrayList;
import java.util.List;

/** One user service: its name, owner uid, token, binder once attached, and who waits for it. */
public final class UserServiceRecord {
    public final String name;
    public final int uid;
    public final String token;
    public IBinder service;
    /** The service's process (app_process), ended by a stop. */
    public Process process;
    public final List<UserServiceCallback> callbacks = new ArrayList<>();
    private final UserServiceManager manager;

    public UserServiceRecord(UserServiceManager manager, String name, int uid, String token) {
        this.manager = manager;
        this.name = name;
        this.uid = uid;
        this.token = token;
    }

    /**
     * Null callbacks are skipped; a callback added after attach is told at once with the stored
     * binder.
     */
    public synchronized void addCallback(UserServiceCallback callback) {
        if (callback == null) return;
        callbacks.add(callback);
        if (service != null) connect(callback);
    }

    public synchronized void attach(IBinder binder) {
        service = binder;
        try {
            // When the service's binder dies, the record destroys itself with died=true.
            binder.linkToDeath(() -> destroy(true), 0);
        } catch (Exception e) {
            UserServiceManager.LOGGER.error(e, "linkToDeath " + name);
        }
        for (UserServiceCallback callback : callbacks) connect(callback);
    }

    /**
     * A failing callback is logged and does not stop the others from being told.
     */
    private void connect(UserServiceCallback callback) {
        try {
            callback.connected(service);
        } catch (Exception e) {
            UserServiceManager.LOGGER.error(e, "connected " + name);
        }
    }

    /** died: the service's process went away by itself. */
    public synchronized void destroy(boolean died) {
        // Removed first, so a new request under the same name starts a fresh record.
        manager.userServiceRecords.remove(name);
        if (process != null) process.destroy();
        for (UserServiceCallback callback : callbacks) {
            try {
                callback.died();
            } catch (Exception e) {
                UserServiceManager.LOGGER.error(e, "died " + name);
            }
        }
        // Clearing the callbacks and the binder means a second destroy tells no one again.
        callbacks.clear();
        service = null;
    }
}
