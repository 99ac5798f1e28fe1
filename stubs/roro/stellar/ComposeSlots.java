// Invented name for androidx.compose.runtime.Composer.Companion.Empty (what an unset remembered slot holds).
package roro.stellar;

import androidx.compose.runtime.Composer;

public final class ComposeSlots {
    public static final Object EMPTY = Composer.Companion.getEmpty();
}
