// Invented name for kotlinx.coroutines.CoroutineScope.
package roro.stellar;

import kotlinx.coroutines.CoroutineScope;

public interface TaskScope extends CoroutineScope {
    default kotlin.coroutines.CoroutineContext getContext() {
        return getCoroutineContext();
    }
}
