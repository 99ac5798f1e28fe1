/*
 * Base for constraint checks whose answer depends on a StateTracker's current state. A subclass
 * decides whether a task declares the constraint and whether a given state satisfies it, and
 * isConstrained combines the two.
 */
package roro.stellar;

public abstract class FilteredSource implements ConstraintCheck {
    public final StateTracker source;

    public FilteredSource(StateTracker tracker) {
        this.source = tracker;
    }

    @Override // roro.stellar.ConstraintCheck
    public final boolean isConstrained(TaskSpec taskSpec) {
        // Because && short-circuits, the tracker's state is read only when the task actually has
        // the constraint.
        return hasConstraint(taskSpec) && matches(this.source.readState());
    }

    @Override // roro.stellar.ConstraintCheck
    public final CallbackStream track(ConstraintSet constraints) {
        // The constraints argument is not used; the stream is built from this check alone.
        ListenerFlowBody body = new ListenerFlowBody(this, null, 8);
        return new CallbackStream(body, EmptyContext.INSTANCE, -2, 1);
    }

    public abstract int expectedCount();

    public abstract boolean matches(Object obj);
}
