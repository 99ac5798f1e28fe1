// Invented name for androidx.compose.ui.res.PainterResources_androidKt (painterResource).
package roro.stellar;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class ResourcePainters {
    public static Painter painter(int id, UiComposer composer) {
        return PainterResources_androidKt.painterResource(id, composer.composer, 0);
    }
}
