// Invented name for androidx.compose.material3.ButtonDefaults (buttonColors with a container colour).
package roro.stellar;

import androidx.compose.material3.ButtonColors;

public final class PermissionList {
    public static ButtonColors buttonColors(long container, UiComposer composer) {
        return ComposeBridges.buttonColorsBridge(container, composer.c, 0);
    }
}
