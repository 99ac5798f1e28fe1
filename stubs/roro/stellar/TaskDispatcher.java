// Invented name for kotlinx.coroutines.CoroutineDispatcher.
package roro.stellar;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TaskDispatcher {
    public final CoroutineDispatcher dispatcher;

    public TaskDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
