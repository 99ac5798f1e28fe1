/*
 * Adapts one of five composable render functions to a two-argument function object. invoke treats
 * its first argument as the ComposeRuntime, ignores the second, and calls the renderer chosen by
 * kind with the stored modifier and content. Each branch sets the lowest bit of changedFlags and
 * passes the result through ComposeFlags.updateChanged before the call. invoke always returns
 * Unit.INSTANCE.
 */
package roro.stellar;

public final class ComposeInvoker implements SuspendFunction {
    public final int kind;
    public final ModifierElement modifier;
    public final ContentSlot content;
    public final int changedFlags;

    public ComposeInvoker(ModifierElement modifier, ContentSlot content, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeRuntime composer = (ComposeRuntime) obj;
        // Kinds 0 to 3 pick a fixed renderer; any other value, negatives included, falls through
        // to RowContent.renderTrailing.
        switch (this.kind) {
            case 0: {
                int flags = ComposeFlags.updateChanged(this.changedFlags | 1);
                ContextualHelper.renderPrimary(this.modifier, this.content, composer, flags);
                break;
            }
            case 1: {
                int flags = ComposeFlags.updateChanged(this.changedFlags | 1);
                ContextualHelper.renderSecondary(this.modifier, this.content, composer, flags);
                break;
            }
            case 2: {
                int flags = ComposeFlags.updateChanged(this.changedFlags | 1);
                DecoratedContent.render(this.modifier, this.content, composer, flags);
                break;
            }
            case 3: {
                int flags = ComposeFlags.updateChanged(this.changedFlags | 1);
                RowContent.renderLeading(this.modifier, this.content, composer, flags);
                break;
            }
            default: {
                int flags = ComposeFlags.updateChanged(this.changedFlags | 1);
                RowContent.renderTrailing(this.modifier, this.content, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
