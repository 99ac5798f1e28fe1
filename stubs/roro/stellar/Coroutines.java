// Invented name for kotlinx.coroutines.BuildersKt (launch$default); defaultShape: androidx.compose.ui.graphics.RectangleShapeKt's RectangleShape.
package roro.stellar;

public final class Coroutines {
    public static final androidx.compose.ui.graphics.Shape defaultShape = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape();

    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, int start, kotlin.jvm.functions.Function2 block, int mask) {
        return CoreUtils.launch(scope, context, start, block, mask);
    }
}
