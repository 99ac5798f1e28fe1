/*
 * Reacts to the server's binder arriving by wrapping this listener in a ListenerRecord. It then
 * runs DelayedActionRunnable kind 4 at once, on the thread that called it.
 */
package roro.stellar;

import roro.stellar.manager.StellarApplication;

/** When the server's binder arrives, the Application runs AppLaunchCoroutine. */
public final class AppBinderListener implements BinderReceiver {
    public final StellarApplication application;

    public AppBinderListener(StellarApplication application) {
        this.application = application;
    }

    @Override
    public void onBinderReceived() {
        new DelayedActionRunnable(new ListenerRecord(this, null), 4).run();
    }
}
