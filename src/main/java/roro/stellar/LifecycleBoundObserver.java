/*
 * Ties an observer entry's active state to a lifecycle. The entry counts as active while the
 * lifecycle is at least STARTED. Each lifecycle event calls onStateChanged, which removes the
 * observer from the data once the lifecycle is DESTROYED.
 */
package roro.stellar;

public final class LifecycleBoundObserver extends ObserverEntry implements StateChangeObserver {
    public final ObservableData data;
    public final LifecycleSource lifecycle;

    public LifecycleBoundObserver(ObservableData data, LifecycleSource source, StateFlowAdapter stateFlowAdapter) {
        super(data, stateFlowAdapter);
        this.data = data;
        this.lifecycle = source;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        LifecycleState currentState = this.lifecycle.getLifecycle().getCurrentState();
        if (currentState == LifecycleState.DESTROYED) {
            this.data.removeObserver(this.observer);
            return;
        }
        // Repeat until the state no longer changes while being applied
        LifecycleState state = currentState;
        LifecycleState previousState = null;
        // For example, if activeStateChanged moves the lifecycle from STARTED to CREATED, the
        // freshly read state differs from previousState, so the loop recomputes shouldBeActive
        // against CREATED.
        while (previousState != state) {
            activeStateChanged(shouldBeActive());
            previousState = state;
            state = this.lifecycle.getLifecycle().getCurrentState();
        }
    }

    @Override
    public final boolean isAttachedTo(LifecycleSource source) {
        // Matches by identity, so only the very same source object counts as attached.
        return this.lifecycle == source;
    }

    @Override
    public final void detach() {
        // Unregisters this observer from the lifecycle only; removal from the data happens in
        // onStateChanged on DESTROYED.
        this.lifecycle.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean shouldBeActive() {
        return this.lifecycle.getLifecycle().getCurrentState().isAtLeast(LifecycleState.STARTED);
    }
}
