// Invented name for AnchoredDraggableState's current-value holder.
package roro.stellar;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class AnchorHolder {
    /**
     * Starts at null, unlike AnchoredDraggableState, whose current value starts at its initial
     * value.
     */
    public final MutableState current = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
}
