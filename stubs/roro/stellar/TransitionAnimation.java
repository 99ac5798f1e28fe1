// Invented name for InfiniteTransition.TransitionAnimationState.
package roro.stellar;

public final class TransitionAnimation {
    public boolean restartPending;
    public TargetAnimation animation;
    public final SnapshotMutableValue valueState = new SnapshotMutableValue();
    public boolean finished;
    public RepeatingTransitionState transition;
    public long offsetNanos;
}
