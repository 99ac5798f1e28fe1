// R8 name for kotlinx.coroutines.CoroutineDispatcher.
package roro.stellar;

import kotlinx.coroutines.CoroutineDispatcher;

public final class od0 {
    public final CoroutineDispatcher dispatcher;

    public od0(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
