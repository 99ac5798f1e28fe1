// R8 name for androidx.compose.material3.IconKt (Icon with an ImageVector): hands on to the Kotlin bridge.
package roro.stellar;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class g61 {
    public static void a(ImageVector icon, String description, Modifier modifier, long tint, UiComposer composer, int changed, int mask) {
        ComposeBridges.iconBridge(icon, description, modifier, tint, mask, composer.composer, 0);
    }
}
