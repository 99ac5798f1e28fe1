/*
 * Value pair of an optional Compose span style and an optional paragraph style, compared, hashed
 * and printed by both fields.
 */
package roro.stellar;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformTextStyle {
    public final androidx.compose.ui.text.PlatformSpanStyle spanStyle;
    public final androidx.compose.ui.text.PlatformParagraphStyle paragraphStyle;

    public PlatformTextStyle(androidx.compose.ui.text.PlatformSpanStyle spanStyle, androidx.compose.ui.text.PlatformParagraphStyle paragraphStyle) {
        this.spanStyle = spanStyle;
        this.paragraphStyle = paragraphStyle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof PlatformTextStyle)) {
            return false;
        }
        PlatformTextStyle platformTextStyle = (PlatformTextStyle) obj;
        // Either field may be null; two nulls count as equal through Intrinsics.areEqual.
        return Intrinsics.areEqual(this.paragraphStyle, platformTextStyle.paragraphStyle) && Intrinsics.areEqual(this.spanStyle, platformTextStyle.spanStyle);
    }

    @Override
    public final int hashCode() {
        androidx.compose.ui.text.PlatformSpanStyle span = this.spanStyle;
        // A null field contributes 0: the result is the span hash times 31 plus the paragraph
        // hash, so two null fields give 0.
        int hash = (span != null ? span.hashCode() : 0) * 31;
        androidx.compose.ui.text.PlatformParagraphStyle paragraph = this.paragraphStyle;
        return hash + (paragraph != null ? paragraph.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PlatformTextStyle(spanStyle=" + this.spanStyle + ", paragraphSyle=" + this.paragraphStyle + ')';
    }
}
