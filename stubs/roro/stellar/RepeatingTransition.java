// Invented name for androidx.compose.animation.core's InfiniteTransition.
package roro.stellar;

public final class RepeatingTransition {
    public long startTimeNanos = Long.MIN_VALUE;
    public final ObjectVector animations = new ObjectVector();
    public final SnapshotMutableValue runningState = new SnapshotMutableValue();
}
