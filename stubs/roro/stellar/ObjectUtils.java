// Invented name for kotlin.jvm.internal.Intrinsics (areEqual).
package roro.stellar;

public final class ObjectUtils {
    public static boolean areEqual(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }
}
