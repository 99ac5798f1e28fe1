package roro.stellar;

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
        ServiceManager.attachApplication(new ManagerApplicationBinder(), application.getPackageName());
        return KotlinUnit.INSTANCE;
    }
}
