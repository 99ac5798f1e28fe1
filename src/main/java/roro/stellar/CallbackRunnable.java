/*
 * Runs one of two session steps, chosen by kind. Kind 0 gets the current ServiceSession and
 * registers the target SessionRequest with it. If no session is available, or register throws
 * IOException, it wraps the cause in a FailureResult and gives it to the request's result handler.
 * That call runs on the request's executor when one is set, and inline otherwise. Any other kind
 * wraps the target in a SessionCallback and runs it with the current session if there is one, or
 * posts it to ServiceSession.EXECUTOR otherwise.
 */
package roro.stellar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class CallbackRunnable implements Runnable {
    public final SessionRequest target;
    /**
     * 0 selects registration; every other value selects the SessionCallback path.
     */
    public final int kind;

    public CallbackRunnable(SessionRequest request, int i) {
        this.kind = i;
        this.target = request;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SessionRequest request = this.target;
                ServiceSession session;
                try {
                    session = Coroutines.requireSession();
                } catch (SessionUnavailableException unavailable) {
                    // Calling getClass on each listener throws NullPointerException for a null
                    // entry before any failure is built.
                    ArrayList listeners = request.listeners;
                    int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        Object listener = listeners.get(i);
                        i++;
                        ((Listener) listener).getClass();
                    }
                    FailureResult failure = new FailureResult();
                    ResultHandler handler = request.resultHandler;
                    // With no result handler the failure is dropped and run simply returns, here
                    // and in the register failure path below.
                    if (handler != null) {
                        Executor executor = request.executor;
                        if (executor == null) {
                            handler.handle(failure);
                            return;
                        }
                        executor.execute(new DispatchLambda(7, request, failure));
                    }
                    return;
                }
                // An IOException from register reaches the result handler as a FailureResult.
                try {
                    // register may throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    session.register(request);
                } catch (IOException registerError) {
                    FailureResult failure = new FailureResult(registerError);
                    ResultHandler handler = request.resultHandler;
                    if (handler != null) {
                        if (request.executor == null) handler.handle(failure);
                        else request.executor.execute(new DispatchLambda(7, request, failure));
                    }
                }
                return;
            }
            default: {
                SessionCallback callback = new SessionCallback(6, this.target);
                ServiceSession session = Coroutines.sessionOrNull();
                // When sessionOrNull returns a session, the callback runs on this thread;
                // otherwise the executor runs it later.
                if (session != null) {
                    callback.accept(session);
                    return;
                } else {
                    ServiceSession.EXECUTOR.execute(new RunnableLambda(15, callback));
                    return;
                }
            }
        }
    }
}
