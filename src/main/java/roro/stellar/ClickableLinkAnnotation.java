/*
 * Holds a tag string and an optional LinkStyles value as an immutable link annotation. Equality
 * and hashing cover both fields, so two annotations built from the same tag and styles compare and
 * hash alike.
 */
package roro.stellar;

import kotlin.jvm.internal.Intrinsics;

public final class ClickableLinkAnnotation extends LinkAnnotationEntry {
    public final LinkStyles annotation;
    public final String tag;

    public ClickableLinkAnnotation(String tag, LinkStyles annotation) {
        this.tag = tag;
        this.annotation = annotation;
    }

    @Override // roro.stellar.LinkAnnotationEntry
    public final LinkStyles getAnnotation() {
        return this.annotation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickableLinkAnnotation)) {
            return false;
        }
        ClickableLinkAnnotation other = (ClickableLinkAnnotation) obj;
        // The tag is compared first. Intrinsics.areEqual treats two nulls as equal, so annotations
        // whose styles are both null still match.
        if (!Intrinsics.areEqual(this.tag, other.tag)) {
            return false;
        }
        return Intrinsics.areEqual(this.annotation, other.annotation);
    }

    @Override
    public final int hashCode() {
        // The tag is dereferenced directly, so hashing needs a non-null tag, while a null
        // annotation contributes 0.
        int result = this.tag.hashCode() * 31;
        LinkStyles styles = this.annotation;
        return (result + (styles != null ? styles.hashCode() : 0)) * 31;
    }

    @Override
    public final String toString() {
        // Only the tag goes into the text; the styles are not printed.
        return StringUtils.appendClosing(new StringBuilder("LinkAnnotation.Clickable(tag="), this.tag, ')');
    }
}
