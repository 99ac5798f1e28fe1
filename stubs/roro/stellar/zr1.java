// R8 name for kotlin.jvm.internal.Intrinsics (D = areEqual).
package roro.stellar;

import kotlin.jvm.internal.Intrinsics;

public final class zr1 {
    public static boolean D(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
