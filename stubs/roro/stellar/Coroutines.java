// Invented name for kotlinx.coroutines.BuildersKt (launch$default).
package roro.stellar;

public final class Coroutines {
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, int start, kotlin.jvm.functions.Function2 block, int mask) {
        return CoreUtils.launch(scope, context, start, block, mask);
    }
}
