// Invented name for androidx.compose.material3.TextKt (Text): hands on to the Kotlin bridge, which reads the default mask.
package roro.stellar;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

public final class TextViews {
    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextAlignment textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, UiComposer composer, int changed, int changed1, int mask) {
        ComposeBridges.textBridge(text, modifier, color, fontWeight, fontFamily, textAlign, overflow, softWrap, maxLines, minLines, style, mask, composer.composer, 0, 0);
    }

    /** The AnnotatedString form; its defaulted arguments stand as zeros and nulls. */
    public static void annotatedText(AnnotatedString text, Modifier modifier, long color, long fontSize, long letterSpacing, TextAlignment textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object inlineContent, Object onTextLayout, TextStyle style, UiComposer composer, int changed) {
        ComposeBridges.annotatedTextBridge(text, color, textAlign, style, composer.composer, 0);
    }
}
