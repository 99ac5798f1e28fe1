/*
 * Holds a RetainedWork's suspended state. resumeStep stores the resumed value, sets label's sign
 * bit and re-enters outer.resume with this continuation.
 */
package roro.stellar;

public final class RetainedContinuation extends ContinuationBase {
    public Object result;
    public final RetainedWork outer;
    public int label;

    public RetainedContinuation(RetainedWork work, ContinuationBase completion) {
        super(completion);
        this.outer = work;
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.resume(this);
    }
}
