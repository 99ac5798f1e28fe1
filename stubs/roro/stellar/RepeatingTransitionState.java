// Invented name for InfiniteTransition's refresh flag holder.
package roro.stellar;

public final class RepeatingTransitionState {
    public final SnapshotMutableValue refreshNeeded = new SnapshotMutableValue();
}
