/*
 * Immutable pair of a horizontal scale and a horizontal skew. IDENTITY is a scale of 1 with no
 * skew. equals compares both floats with ==, and toString prints the name TextGeometricTransform.
 */
package roro.stellar;

public final class TextTransform {

    public final float scaleX;
    public final float skewX;

    public TextTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    public static final TextTransform IDENTITY = new TextTransform(1.0f, 0.0f);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextTransform)) {
            return false;
        }
        return this.scaleX == ((TextTransform) obj).scaleX &&
                this.skewX == ((TextTransform) obj).skewX;
    }

    @Override
    public final int hashCode() {
        // Computes the skew's hash plus 31 times the scale's hash.
        return Float.hashCode(this.skewX) + Float.hashCode(this.scaleX) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextGeometricTransform(scaleX=");
        sb.append(this.scaleX);
        sb.append(", skewX=");
        return StringUtils.appendClosing(sb, this.skewX, ')');
    }
}
