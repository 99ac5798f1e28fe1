// Invented name for androidx.compose.runtime.Composer.Companion.Empty (compared with ==).
package roro.stellar;

import androidx.compose.runtime.Composer;

public final class Remembered {
    public static final Object EMPTY = Composer.Companion.getEmpty();
}
