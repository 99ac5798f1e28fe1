/*
 * Holds a drawable together with a visibility flag and an alpha value. equals compares all three
 * fields, and hashCode combines the same three.
 */
package roro.stellar;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableEntry extends jr0 {
    public final Drawable drawable;
    public final boolean visible;
    public final int alpha;

    public DrawableEntry(Drawable drawable, boolean visible, int alpha) {
        this.drawable = drawable;
        this.visible = visible;
        this.alpha = alpha;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableEntry)) {
            return false;
        }
        DrawableEntry drawableEntry = (DrawableEntry) obj;
        // The drawables are compared with areEqual, so two null drawables count as equal.
        return Intrinsics.areEqual(this.drawable, drawableEntry.drawable) && this.visible == drawableEntry.visible && this.alpha == drawableEntry.alpha;
    }

    @Override
    public final int hashCode() {
        return se.w(this.alpha) + u33.c(this.drawable.hashCode() * 31, 31, this.visible);
    }
}
