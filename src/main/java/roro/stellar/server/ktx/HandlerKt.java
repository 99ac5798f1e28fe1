/*
 * Lazily creates a main-thread Handler and a background worker thread with its own Handler, all
 * held in static fields. The worker handler pulls in the worker thread when first used, so nothing
 * starts until a getter is called.
 */
package roro.stellar.server.ktx;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class HandlerKt {
    public static final Lazy<Handler> mainHandler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    /**
     * Uses LazyThreadSafetyMode.NONE, so the creation is unsynchronized; the thread is started
     * inside the initializer, before anyone asks for its Looper.
     */
    public static final Lazy<HandlerThread> workerThread =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
                HandlerThread thread = new HandlerThread("Worker");
                thread.start();
                return thread;
            });

    /**
     * First access creates and starts the worker thread; HandlerThread.getLooper waits until that
     * thread has prepared its Looper.
     */
    public static final Lazy<Handler> workerHandler = LazyKt.lazy(() -> new Handler(getWorkerThread().getLooper()));

    public static final Handler getMainHandler() {
        return mainHandler.getValue();
    }

    public static final Handler getWorkerHandler() {
        return workerHandler.getValue();
    }

    public static final HandlerThread getWorkerThread() {
        return workerThread.getValue();
    }
}
