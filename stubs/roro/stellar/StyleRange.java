// Invented name for androidx.compose.ui.text.AnnotatedString.Builder.MutableRange (internal there): a style and its range; end is open until the builder pops it.
package roro.stellar;

public final class StyleRange {
    public final SpanStyling item;
    public final int start;
    public int end;

    public StyleRange(SpanStyling item, int start, int end, int mask) {
        this.item = item;
        this.start = start;
        this.end = (mask & 4) != 0 ? Integer.MIN_VALUE : end;
    }
}
