/*
 * Runs one of four callback actions on a ListenerRecord, chosen by kind. Kinds 0 and 1, 2 and 3, 4
 * and 5, and 6 with any other value each do the same thing. For kinds from 2 upward,
 * target.callback must be the type that kind casts to, or run fails with ClassCastException.
 */
package roro.stellar;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import roro.stellar.manager.MainActivity;
import roro.stellar.manager.StellarApplication;

public final class DelayedActionRunnable implements Runnable {
    public final int kind;
    public final ListenerRecord target;

    public DelayedActionRunnable(ListenerRecord receiver, int kind) {
        this.kind = kind;
        this.target = receiver;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // run cannot declare checked exceptions, so what TextHelper.wrap returns must be
                // unchecked; kinds 0 and 1 never return normally.
                throw TextHelper.wrap(target.callback);
            case 1:
                throw TextHelper.wrap(target.callback);
            case 2:
                ((BinderReceiver) target.callback).onBinderReceived();
                return;
            case 3:
                ((BinderReceiver) target.callback).onBinderReceived();
                return;
            case 4: {
                StellarApplication app = ((AppBinderListener) target.callback).application;
                // Each run starts a new AppLaunchCoroutine on a scope built from Dispatchers.IO.
                Coroutines.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, new AppLaunchCoroutine(app, null), 3);
                return;
            }
            case 5: {
                StellarApplication app = ((AppBinderListener) target.callback).application;
                Coroutines.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, new AppLaunchCoroutine(app, null), 3);
                return;
            }
            case 6: {
                MainActivity activity = ((MainBinderListener) target.callback).activity;
                activity.refreshViewModel();
                return;
            }
            // Reached for kind 6 and for every value outside 0 to 6, negatives included.
            default: {
                MainActivity activity = ((MainBinderListener) target.callback).activity;
                activity.refreshViewModel();
                return;
            }
        }
    }

    /**
     * Only kind is used here; i, z and z2 have no effect.
     */
    public DelayedActionRunnable(ListenerRecord receiver, int i, boolean z, boolean z2, int kind) {
        this.kind = kind;
        this.target = receiver;
    }
}
