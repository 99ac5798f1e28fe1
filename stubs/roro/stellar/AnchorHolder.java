// Invented name for AnchoredDraggableState's current-value holder.
package roro.stellar;

public final class AnchorHolder {
    public final SnapshotMutableValue current = new SnapshotMutableValue();
}
