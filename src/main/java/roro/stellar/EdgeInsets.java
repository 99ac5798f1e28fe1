/*
 * Immutable four-sided integer insets that convert to and from android.graphics.Insets. Building
 * through of, max, min or fromPlatform returns the shared NONE instance when every side is zero.
 * equals and hashCode compare the four values, so an all-zero instance made with the constructor
 * still equals NONE.
 */
package roro.stellar;

import android.graphics.Insets;

public final class EdgeInsets {
    public static final EdgeInsets NONE = new EdgeInsets(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value on each side: max of (1,5,0,2) and (3,2,0,2) is (3,5,0,2).
     */
    public static EdgeInsets max(EdgeInsets a, EdgeInsets b) {
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    /**
     * Takes the smaller value on each side; if every side comes out zero, NONE is returned.
     */
    public static EdgeInsets min(EdgeInsets a, EdgeInsets b) {
        return of(Math.min(a.left, b.left), Math.min(a.top, b.top), Math.min(a.right, b.right), Math.min(a.bottom, b.bottom));
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return NONE;
        } else {
            return new EdgeInsets(left, top, right, bottom);
        }
    }

    public static EdgeInsets fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toPlatformInsets() {
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        EdgeInsets that = (EdgeInsets) obj;
        if (bottom != that.bottom) return false;
        if (left != that.left) return false;
        if (right != that.right) return false;
        return top == that.top;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash over left, top, right and bottom; (1,0,0,0) hashes to 29791.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public final String toString() {
        // Produces text such as "Insets{left=1, top=2, right=3, bottom=4}"; the bottom value and
        // the closing brace go through StringUtils.appendClosing.
        StringBuilder sb = new StringBuilder("Insets{");
        sb.append("left=");
        sb.append(left);
        sb.append(", top=");
        sb.append(top);
        sb.append(", right=");
        sb.append(right);
        sb.append(", bottom=");
        return StringUtils.appendClosing(sb, bottom, '}');
    }
}
