package roro.stellar;

import kotlin.Unit;
import roro.stellar.manager.util.Logger;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import roro.stellar.manager.StellarApplication;

/** Suspend block the Application runs when the server's binder arrives: attaches the manager to the server. */
public final class AppLaunchCoroutine implements Function2<Object, Continuation<? super kotlin.Unit>, Object> {
    public final StellarApplication application;

    public AppLaunchCoroutine(StellarApplication application, Continuation continuation) {
        this.application = application;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super kotlin.Unit> continuation) {
        // The server may be gone again by the time this runs; then there is nothing to attach to.
        try {
            if (ServiceManager.pingBinder()) {
                ServiceManager.attachApplication(new ManagerApplicationBinder(), application.getPackageName());
            }
        } catch (RuntimeException e) {
            Logger.LOGGER.w("attachApplication", e);
        }
        return Unit.INSTANCE;
    }
}
