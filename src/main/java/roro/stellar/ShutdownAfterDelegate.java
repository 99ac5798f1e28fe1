package roro.stellar;

import java.util.concurrent.ThreadPoolExecutor;

// Forwards to the delegate, then shuts the executor down.
public final class ShutdownAfterDelegate extends Coroutines {
    public final Coroutines delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterDelegate(Coroutines coroutines, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = coroutines;
        this.executor = threadPoolExecutor;
    }

    /**
     * The finally block shuts the executor down even when the delegate throws, and the throw still
     * propagates. shutdown refuses new tasks but lets queued ones finish.
     */
    @Override
    public final void onError(Throwable th) {
        final ThreadPoolExecutor executor = this.executor;
        final Coroutines delegate = this.delegate;
        try {
            delegate.onError(th);
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Calling shutdown on an executor that is already shut down has no further effect, so repeated
     * deliveries are harmless.
     */
    @Override
    public final void onNext(LoadResult result) {
        final ThreadPoolExecutor executor = this.executor;
        final Coroutines delegate = this.delegate;
        try {
            delegate.onNext(result);
        } finally {
            executor.shutdown();
        }
    }
}
