/*
 * Starts and tracks user services inside the server, keyed by tag, or by the component string when
 * no tag is given. startUserService reuses the record for the same name and uid, or else launches
 * a new app_process with a fresh random token. attachUserService later matches the binder the
 * process sends back by that token and hands it to the record, which tells its callbacks.
 */
package roro.stellar;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import roro.stellar.server.bootstrap.UserServiceBootstrap;

public final class UserServiceManager {
    public static final AppLogger LOGGER = new AppLogger("UserServiceManager");
    public static final String ARG_TAG = "stellar:user-service-arg-tag";
    public static final String ARG_COMPONENT = "stellar:user-service-arg-component";
    public static final String ARG_TOKEN = "stellar:user-service-arg-token";
    /**
     * Concurrent because records remove themselves from a binder death callback that does not hold
     * the manager's lock.
     */
    public final Map<String, UserServiceRecord> userServiceRecords = new ConcurrentHashMap<>();

    /** Returns the token the service's process attaches with (code 203). */
    public synchronized String startUserService(int uid, Bundle options, UserServiceCallback callback) {
        String name = options.getString(ARG_TAG);
        if (name == null) name = options.getString(ARG_COMPONENT);
        if (name == null) throw new IllegalArgumentException("user service needs a tag or component");
        UserServiceRecord record = userServiceRecords.get(name);
        // A record with another owner is replaced: if "svc" is held by uid 10050 and uid 10060
        // asks for it, the old record is destroyed with died=false and a new one is started.
        if (record == null || record.uid != uid) {
            if (record != null) record.destroy(false);
            String flat = options.getString(ARG_COMPONENT);
            ComponentName component = flat == null ? null : ComponentName.unflattenFromString(flat);
            // A component is required even when a tag names the record; unflattenFromString gives
            // null for a malformed string.
            if (component == null) throw new IllegalArgumentException("user service needs a component");
            record = new UserServiceRecord(this, name, uid, UUID.randomUUID().toString());
            // If starting the process throws, the new record is never stored, so after a
            // replacement the name is left with no record.
            record.process = startProcess(record.token, component);
            userServiceRecords.put(name, record);
            LOGGER.debug("start UserService: %s uid=%d", name, uid);
        }
        record.addCallback(callback);
        return record.token;
    }

    /** The service's own process: app_process runs UserServiceBootstrap from the server's class path. */
    private static Process startProcess(String token, ComponentName component) {
        try {
            // The stellar.app_process property can override the binary; the child gets the
            // server's own class path so UserServiceBootstrap resolves there, and inheritIO makes
            // it share the server's standard streams.
            return new ProcessBuilder(System.getProperty("stellar.app_process", "/system/bin/app_process"),
                    "-Djava.class.path=" + System.getProperty("java.class.path"), "/system/bin",
                    UserServiceBootstrap.class.getName(), token, component.getPackageName(), component.getClassName())
                    .inheritIO().start();
        } catch (IOException e) {
            // The IOException is rethrown as an IllegalStateException that carries only its
            // message.
            throw new IllegalStateException("app_process: " + e.getMessage());
        }
    }

    public synchronized void attachUserService(IBinder binder, Bundle options) {
        // A null bundle or missing token matches no record, because equals on a stored token with
        // null is false, and only a warning is logged.
        String token = options == null ? null : options.getString(ARG_TOKEN);
        for (UserServiceRecord record : userServiceRecords.values()) {
            if (record.token.equals(token)) {
                record.attach(binder);
                return;
            }
        }
        LOGGER.log(Log.WARN, "attachUserService: unknown token " + token);
    }
}
