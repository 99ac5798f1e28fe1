/*
 * Holds saved state for CommandRunner.run as a coroutine frame. invokeSuspend records the result
 * it is resumed with, sets the sign bit of label, and calls run again with null, 0 and this frame.
 * The remaining mutable fields are storage that run can fill between suspensions.
 */
package roro.stellar;

public final class SuspendLambdaState extends SuspendFrame {
    public CommandRunner receiver;
    public RunHandle handle;
    public String text;
    public String[] parts;
    public int index;
    public int count;
    public int step;
    public Object result;
    public int label;
    public final CommandRunner target;

    public SuspendLambdaState(CommandRunner runner, SuspendFrame frame) {
        super(frame);
        this.target = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        this.result = obj;
        // The sign bit marks that the call is being resumed
        this.label |= Integer.MIN_VALUE;
        outcome = CommandRunner.run(this.target, (String) null, 0, (SuspendFrame) this);
        return outcome;
    }
}
