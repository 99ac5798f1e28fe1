/*
 * Turns switches off on dispatch. Kind 0 treats target as a composite and deactivates both its
 * primary and secondary parts; any other kind deactivates target itself.
 */
package roro.stellar;

public final class DispatchAction {
    public final int kind;
    public final Switchable target;

    public DispatchAction(ActionHost host, Switchable target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void dispatch() {
        switch (this.kind) {
            case 0: {
                // The casts require a CompositeSwitchable whose parts are a PrimarySwitch and a
                // SecondarySwitch; otherwise a ClassCastException is thrown.
                Switchable pair = (CompositeSwitchable) target;
                ((PrimarySwitch) pair.primary).setActive(false);
                ((SecondarySwitch) pair.secondary).setActive(false);
                return;
            }
            default:
                ((SimpleSwitchable) target).setActive(false);
                return;
        }
    }
}
