// Invented name for Compose semantics setters (androidx.compose.ui.semantics.SemanticsPropertiesKt).
package roro.stellar;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class DispatchUtils {
    public static void setIndex(SemanticsPropertyReceiver receiver, int index) {
        SemanticsPropertiesKt.setTraversalIndex(receiver, index);
    }

    public static void clear(SemanticsPropertyReceiver receiver) {
        SemanticsPropertiesKt.setTraversalGroup(receiver, false);
    }
}
