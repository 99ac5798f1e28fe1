// Invented name for AnchoredDraggableState's target-value holder.
package roro.stellar;

public final class AnchorTarget {
    public final SnapshotMutableValue target = new SnapshotMutableValue();
}
