// Invented name for androidx.compose.foundation.ImageKt's Image (painter, no description, defaulted alignment, scale, alpha and filter).
package roro.stellar;

public final class StringUtils2 {
    public static void image(androidx.compose.ui.graphics.painter.Painter painter, androidx.compose.ui.Modifier modifier, Object alignment, Object contentScale, float alpha, UiComposer composer, int changed) {
        androidx.compose.foundation.ImageKt.Image(painter, null, modifier, null, null, 0f, null, composer.composer, 0, 120);
    }
}
