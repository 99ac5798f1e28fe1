// R8 name for kotlin.text.StringsKt (B = toIntOrNull).
package roro.stellar;

import kotlin.text.StringsKt;

public final class n43 {
    public static Integer B(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
