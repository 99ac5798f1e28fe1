// R8 name for kotlinx.coroutines.Dispatchers (e = IO).
package roro.stellar;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class yc0 {
    public static final CoroutineContext e = Dispatchers.getIO();
}
