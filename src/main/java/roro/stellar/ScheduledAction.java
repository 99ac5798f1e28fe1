/*
 * A task that, when run, prepares its frame and then flushes that frame's session; both kinds
 * perform these same two steps.
 */
package roro.stellar;

public final class ScheduledAction implements Task {
    public final int kind;
    public final Frame frame;

    public ScheduledAction(Frame frame, int kind) {
        this.kind = kind;
        this.frame = frame;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final Frame frame = this.frame;
                // The session is flushed only after prepare returns, so if prepare throws, no
                // flush happens.
                frame.prepare();
                frame.session.flush();
                return;
            default:
                final Frame frame2 = this.frame;
                frame2.prepare();
                frame2.session.flush();
                return;
        }
    }
}
