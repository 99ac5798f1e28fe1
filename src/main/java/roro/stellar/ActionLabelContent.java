/*
 * A row-content lambda for a prompt button that draws one text label in Compose. On each call it
 * asks the UiComposer whether the content must run, based on the change bits. If so, it renders
 * label through TextViews.text with default styling; otherwise it skips the group, so the previous
 * output stays.
 */
package roro.stellar;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A prompt button's label: the given text (kind 0 the allow button, kind 1 the second action). */
public final class ActionLabelContent implements Function3<RowScope, UiComposer, Integer, Object> {
    public final int kind;
    public final String label;

    public ActionLabelContent(int kind, String label) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public Object invoke(RowScope scope, UiComposer composer, Integer changed) {
        if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipGroup();
        }
        return Unit.INSTANCE;
    }
}
