// R8 name for kotlinx.coroutines.BuildersKt (g0 = launch$default; p0 = rememberComposableLambda).
package roro.stellar;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class pp1 {
    public static Job g0(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return CoreUtils.launch(scope, context, start, block, mask);
    }

    // R8 name for ComposableLambdaKt.rememberComposableLambda; Compose internal, not rebuilt.
    public static Object p0(int key, pf1 block, j30 composer) {
        throw new UnsupportedOperationException("composableLambda internal");
    }
}
