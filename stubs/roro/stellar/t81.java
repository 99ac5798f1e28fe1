// R8 name for androidx.compose.ui.internal.InlineClassHelperKt (c = throwIllegalStateException).
package roro.stellar;

public final class t81 {
    public static void c(String message) {
        throw new IllegalStateException(message);
    }
}
