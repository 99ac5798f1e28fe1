/*
 * Suspension state for a PendingCallSource call. Its fields keep the call's locals across a
 * suspension, and resumeStep re-enters owner.call with this continuation.
 */
package roro.stellar;

import kotlin.jvm.functions.Function1;

public final class PendingCallContinuation extends ContinuationBase {
    public PendingCallSource result;
    public String key;
    public Function1 scope;
    public LockToken lock;
    public Object value;
    public int label;
    public final PendingCallSource owner;

    public PendingCallContinuation(PendingCallSource source, ContinuationBase completion) {
        super(completion);
        this.owner = source;
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.value = obj;
        // Sets the sign bit of label while keeping its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(null, null, this);
    }
}
