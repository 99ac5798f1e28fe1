// Invented name for AnchoredDraggableState's target-value holder.
package roro.stellar;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class AnchorTarget {
    /**
     * Starts at null, while AnchoredDraggableState's target value starts at its initial value.
     */
    public final MutableState target = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
}
