// Invented name for InfiniteTransition.TransitionAnimationState.
package roro.stellar;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class TransitionAnimation {
    public boolean restartPending;
    public TargetAnimation animation;
    public final MutableState valueState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public boolean finished;
    public RepeatingTransitionState transition;
    public long offsetNanos;
}
