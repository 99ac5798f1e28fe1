// Invented name for kotlin.text.StringsKt (isBlank).
package roro.stellar;

import kotlin.text.StringsKt;

public final class StringChecks {
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
