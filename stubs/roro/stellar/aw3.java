// R8 name for kotlinx.coroutines.CoroutineScopeKt (d = CoroutineScope(context)).
package roro.stellar;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class aw3 {
    public static CoroutineScope d(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
