// R8 name for a Compose precondition message; it is logged.
package roro.stellar;

import android.util.Log;

public final class t81 {
    public static void c(String message) {
        Log.w("Compose", message);
    }
}
