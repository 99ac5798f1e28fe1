// Invented name for several library members: the offset keys that SwitchFunction 12 sets, and
// androidx.compose.material3.ButtonDefaults (buttonColors with a container colour).
package roro.stellar;

import androidx.compose.material3.ButtonColors;

public final class PermissionList {
    public static final Object OFFSET_X = "offsetX";
    public static final Object OFFSET_Y = "offsetY";

    public static ButtonColors buttonColors(long container, UiComposer composer) {
        return ComposeBridges.buttonColorsBridge(container, composer.composer, 0);
    }
}
