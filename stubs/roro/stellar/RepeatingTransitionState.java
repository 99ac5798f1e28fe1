// Invented name for InfiniteTransition's refresh flag holder.
package roro.stellar;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class RepeatingTransitionState {
    public final MutableState refreshNeeded = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
}
