// Invented name for kotlin.jvm.internal.Intrinsics (areEqual).
package roro.stellar;

import kotlin.jvm.internal.Intrinsics;

public final class StringUtils2 {
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
