/*
 * Snapshot layered over a parent, or over the global snapshot when the parent is null. It adds its
 * own merged read observer but forwards identity, invalid ids, read-only state, modification
 * records and initialization notices to that underlying snapshot. It has no write observer and
 * rejects nested activation. When detached, disposing it also disposes the parent.
 */
package roro.stellar;

public final class NestedSnapshot extends StateSnapshot {
    public final long id;
    public final StateSnapshot inner;
    public ObserverCallback readObserver;
    public final boolean inheritMode;
    public final boolean detached;

    public NestedSnapshot(StateSnapshot parent, ObserverCallback observer, boolean inheritMode, boolean detached) {
        // The superclass gets id 0 and empty ids; the snapshot queries below read from
        // parentOrGlobal instead.
        super(0L, SnapshotIds.EMPTY);
        ObserverCallback parentObserver;
        this.inner = parent;
        this.inheritMode = inheritMode;
        this.detached = detached;
        // Prefers the parent's read observer and falls back to the global snapshot's observer when
        // there is no parent or the parent has none.
        if (parent == null || (parentObserver = parent.readObserver()) == null) {
            parentObserver = Snapshots.globalSnapshot.observer;
        }
        // inheritMode decides how mergeObservers combines the caller's observer with the inherited
        // one.
        this.readObserver = Snapshots.mergeObservers(observer, parentObserver, inheritMode);
        // This id comes from a running counter and differs from snapshotId(), which reports the
        // underlying snapshot's id.
        this.id = CoreUtils.nextId();
    }

    @Override // roro.stellar.StateSnapshot
    public final void dispose() {
        this.disposed = true;
        // Only a detached wrapper disposes its parent; otherwise the parent stays live after this
        // one is disposed.
        if (this.detached) {
            StateSnapshot parent = this.inner;
            if (parent != null) {
                parent.dispose();
            }
        }
    }

    @Override // roro.stellar.StateSnapshot
    public final SnapshotIds invalidIds() {
        return parentOrGlobal().invalidIds();
    }

    @Override // roro.stellar.StateSnapshot
    public final ObserverCallback readObserver() {
        return this.readObserver;
    }

    @Override // roro.stellar.StateSnapshot
    public final boolean isReadOnly() {
        return parentOrGlobal().isReadOnly();
    }

    @Override // roro.stellar.StateSnapshot
    public final long snapshotId() {
        return parentOrGlobal().snapshotId();
    }

    @Override // roro.stellar.StateSnapshot
    public final ObserverCallback writeObserver() {
        return null;
    }

    @Override // roro.stellar.StateSnapshot
    public final void nestedActivated() {
        // Activating a nested snapshot through this wrapper is not supported, and the call ends in
        // an exception.
        Failures.unsupported();
        throw null;
    }

    @Override // roro.stellar.StateSnapshot
    public final void nestedDeactivated() {
        Failures.unsupported();
        throw null;
    }

    @Override // roro.stellar.StateSnapshot
    public final void notifyObjectsInitialized() {
        parentOrGlobal().notifyObjectsInitialized();
    }

    @Override // roro.stellar.StateSnapshot
    public final void recordModified(TrackedState state) {
        parentOrGlobal().recordModified(state);
    }

    @Override // roro.stellar.StateSnapshot
    public final StateSnapshot takeNested(ObserverCallback observer) {
        // The caller's observer is always merged with this wrapper's read observer.
        ObserverCallback merged = Snapshots.mergeObservers(observer, this.readObserver, true);
        // Without inheritMode, the nested snapshot is taken from the underlying snapshot with no
        // observer and then wrapped with the merged observer. With inheritMode, the merged
        // observer is passed straight down.
        if (!this.inheritMode) {
            return Snapshots.wrapSnapshot(parentOrGlobal().takeNested(null), merged, true);
        }
        return parentOrGlobal().takeNested(merged);
    }

    public final StateSnapshot parentOrGlobal() {
        StateSnapshot parent = this.inner;
        return parent == null ? Snapshots.globalSnapshot : parent;
    }
}
