// Invented name for androidx.compose.ui.text.AnnotatedString.Builder as the code sees its fields (text, styles); build() hands on to the real builder.
package roro.stellar;

import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;

public final class AnnotatedBuilder {
    public final StringBuilder text = new StringBuilder();
    public final ArrayList<StyleRange> styles = new ArrayList<>();
    public final ArrayList<StyleRange> annotations = new ArrayList<>();

    /** Closes the style at index at the current end of the text. */
    public void pop(int index) {
        styles.get(index).end = text.length();
    }

    public AnnotatedString build() {
        AnnotatedString.Builder builder = new AnnotatedString.Builder(text.toString());
        for (StyleRange range : styles) {
            builder.addStyle(range.item.style, range.start, range.end == Integer.MIN_VALUE ? text.length() : range.end);
        }
        return builder.toAnnotatedString();
    }
}
