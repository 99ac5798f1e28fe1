// Invented name for androidx.compose.animation.core's InfiniteTransition.
package roro.stellar;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class RepeatingTransition {
    public long startTimeNanos = Long.MIN_VALUE;
    public final ObjectVector animations = new ObjectVector();
    public final MutableState runningState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
}
