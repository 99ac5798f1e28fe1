/*
 * Death recipient that logs, with its kind, when a linked binder dies; binderDied only writes an
 * info line through the service's logger and changes no state.
 */
package roro.stellar;

import android.os.IBinder;
import android.util.Log;
import roro.stellar.server.StellarService;

public final class StellarDeathRecipient implements IBinder.DeathRecipient {
    public final int kind;
    public final StellarService service;

    public StellarDeathRecipient(int kind, StellarService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void binderDied() {
        // Kind 3: the manager's process died
        StellarService.LOGGER.log(Log.INFO, "manager died (kind " + kind + ")");
    }
}
