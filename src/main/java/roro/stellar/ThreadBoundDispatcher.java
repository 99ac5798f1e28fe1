/*
 * A kotlinx coroutine event loop whose getThread reports the fixed thread given to the
 * constructor.
 */
package roro.stellar;

public final class ThreadBoundDispatcher extends kotlinx.coroutines.EventLoopImplBase {
    public final Thread thread;

    public ThreadBoundDispatcher(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
