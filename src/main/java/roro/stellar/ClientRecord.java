/*
 * Holds one attached client's identity, its binder interface and its per-permission state.
 * allowedMap is filled from stored flags when ClientManager adds the client.
 * dispatchRequestPermissionResult packs a permission reply into a Bundle under the
 * stellar:request-permission-reply keys and sends it with the request code to the client's binder.
 */
package roro.stellar;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/** An app attached to the server (code 18). */
public final class ClientRecord {
    public final int uid;
    public final int pid;
    public final StellarApplicationInterface application;
    public final String packageName;
    public final int apiVersion;
    /**
     * Maps a permission name to whether it is allowed, seeded by ClientManager.addClient from
     * stored flags where 1 becomes true.
     */
    public final Map<String, Boolean> allowedMap = new HashMap<>();
    public final Map<String, Long> lastDenyTimeMap = new HashMap<>();

    public ClientRecord(int uid, int pid, StellarApplicationInterface application, String packageName, int apiVersion) {
        this.uid = uid;
        this.pid = pid;
        this.application = application;
        this.packageName = packageName;
        this.apiVersion = apiVersion;
    }

    public void dispatchRequestPermissionResult(int requestCode, String permission, boolean allowed, boolean onetime) {
        Bundle data = new Bundle();
        data.putString("stellar:request-permission-reply-permission", permission);
        data.putBoolean("stellar:request-permission-reply-allowed", allowed);
        data.putBoolean("stellar:request-permission-reply-is-onetime", onetime);
        // Failures of the call to the client, such as a dead process, are logged instead of
        // thrown, so the caller carries on.
        try {
            application.dispatchRequestPermissionResult(requestCode, data);
        } catch (Throwable e) {
            ClientManager.LOGGER.error(e, "dispatchRequestPermissionResult");
        }
    }
}
