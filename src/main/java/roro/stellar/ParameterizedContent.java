/*
 * Captures the arguments for ContentComposables.content and passes them on when invoked with a
 * compose context. The superclass is told the function takes two parameters, the context and an
 * int. The int parameter is unboxed but not passed along; instead, the stored changed mask, with
 * its lowest bit set, goes through RecomposeFlags.updateChanged and is passed together with the
 * stored changedValue.
 */
package roro.stellar;

import kotlin.Unit;

public final class ParameterizedContent extends ComposableBase implements LambdaInvoker {

    public final ItemState state;
    public final boolean enabled;
    public final UiModifier modifier;
    public final ItemColors colors;
    public final ItemShape shape;
    public final String label;
    public final ItemTextStyle textStyle;
    public final int changedMask;
    public final int changedValue;

    public ParameterizedContent(ItemState state, boolean enabled, UiModifier modifier, ItemColors colors, ItemShape shape,
                                String label, ItemTextStyle textStyle, int changedMask, int changedValue) {
        super(2);
        this.state = state;
        this.enabled = enabled;
        this.modifier = modifier;
        this.colors = colors;
        this.shape = shape;
        this.label = label;
        this.textStyle = textStyle;
        this.changedMask = changedMask;
        this.changedValue = changedValue;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposeContext block = (ComposeContext) p1;
        ((Number) p2).intValue();
        int args = RecomposeFlags.updateChanged(this.changedMask | 1);
        int callbacks = this.changedValue;
        ContentComposables.content(this.state, this.enabled, this.modifier, this.colors, this.shape,
                this.label, this.textStyle, block, args, callbacks);
        return Unit.INSTANCE;
    }
}
