// Invented name for kotlin.jvm.internal.Intrinsics (areEqual) and kotlin.text.StringsKt (take).
package roro.stellar;

import kotlin.jvm.internal.Intrinsics;

public final class StringUtils2 {
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static String take(int n, String text) {
        return kotlin.text.StringsKt.take(text, n);
    }
}
