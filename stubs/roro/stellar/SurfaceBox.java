// Invented name for androidx.compose.material3.SurfaceKt (Surface without a border): hands on to the Kotlin bridge.
package roro.stellar;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class SurfaceBox {
    public static void render(Modifier modifier, Shape shape, long color, long contentColor, float tonalElevation, float shadowElevation, Function2 content, UiComposer composer, int changed, int mask) {
        ComposeBridges.surfaceBridge(modifier, shape, color, contentColor, tonalElevation, shadowElevation, content, mask, composer.composer, 0);
    }
}
