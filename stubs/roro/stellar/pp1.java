// R8 name for kotlinx.coroutines.BuildersKt (g0 = launch$default).
package roro.stellar;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class pp1 {
    public static Job g0(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return CoreUtils.launch(scope, context, start, block, mask);
    }
}
