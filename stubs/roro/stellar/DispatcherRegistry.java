// Invented name for kotlinx.coroutines.Dispatchers (Default).
package roro.stellar;

import kotlinx.coroutines.Dispatchers;

public final class DispatcherRegistry {
    public static final TaskDispatcher defaultDispatcher = new TaskDispatcher(Dispatchers.getDefault());
}
