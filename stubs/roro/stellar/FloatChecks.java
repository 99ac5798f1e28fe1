// Invented name for Compose foundation's float tolerance check.
package roro.stellar;

public final class FloatChecks {
    /** True when the value is too small to move anything. */
    public static boolean isNegligible(float value) {
        return Math.abs(value) < 0.5f;
    }
}
