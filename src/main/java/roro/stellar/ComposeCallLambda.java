/*
 * Captures every argument of a PickerScreens.content call so the composer can re-run that
 * composable later through invoke. The change mask given at construction, not the one passed to
 * invoke, is what reaches the call, after bit 0 is set and the result goes through
 * ResultUtils.updateChangedFlags.
 */
package roro.stellar;

import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposeCallLambda implements LambdaInvoker {
    public final List entries;
    public final boolean enabled;
    public final boolean expanded;
    public final Bounds bounds;
    public final String label;
    public final int changed;
    public final Function0 onClick;
    public final Set colors;
    public final Function0 onDismiss;
    public final PickerState state;

    public ComposeCallLambda(PickerState state, String label, Function0 onClick, Set colors, Function0 onDismiss, List entries,
                             boolean enabled, boolean expanded, Bounds bounds, int changed) {
        this.state = state;
        this.label = label;
        this.onClick = onClick;
        this.colors = colors;
        this.onDismiss = onDismiss;
        this.entries = entries;
        this.enabled = enabled;
        this.expanded = expanded;
        this.bounds = bounds;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 makes, for example, a stored mask of 6 into 7, and a mask of 7 stays 7,
        // before updateChangedFlags adjusts it.
        int i = this.changed | 1;
        PickerScreens.content(this.state, this.label, this.onClick, this.colors, this.onDismiss, this.entries, this.enabled, this.expanded, this.bounds, composer, ResultUtils.updateChangedFlags(i));
        return Unit.INSTANCE;
    }
}
