/*
 * Stores the resumed result, sets the top bit of label, and calls ij0.e again with this
 * continuation.
 */
package roro.stellar;

public final class ResultContinuation extends w70 {
    public Object result;
    public int label;
    public n63 owner;
    public gy0 flow;

    public ResultContinuation(u70 completion) {
        super(completion);
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        label |= 1 << 31;
        return ij0.e(null, 0L, null, this);
    }
}
