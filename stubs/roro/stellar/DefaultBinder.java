// Invented name for Compose foundation's default BringIntoViewSpec.
package roro.stellar;

import androidx.compose.foundation.gestures.BringIntoViewSpec;

public final class DefaultBinder {
    public static final BringIntoViewSpec INSTANCE = BringIntoViewSpec.Companion.getDefaultBringIntoViewSpec$foundation_release();
}
