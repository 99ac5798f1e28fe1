/*
 * Composable content lambda that lays out a padded, spaced content surface whose item content
 * comes from an inner lambda capturing this object's values. invoke folds scope changes into the
 * flags and lets the composer decide whether to run or skip the group. It keeps the inner lambda
 * in a remembered slot, so the lambda is rebuilt only when one of the checked inputs changes.
 */
package roro.stellar;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StellarContentLambda implements TriFunction {
    public final KeyHolder theme;
    public final MutableState2 onConfirm;
    public final MutableState2 onDismiss;
    public final MutableState2 onCancel;
    public final EdgeStrategy shapeSpec;
    public final Context context;
    public final boolean enabledFlag;
    public final boolean expandedFlag;
    public final boolean selectedFlag;
    public final boolean visibleFlag;
    public final int key;

    public StellarContentLambda(int key, Context context, KeyHolder theme, MutableState2 onConfirm, MutableState2 onDismiss, MutableState2 onCancel, EdgeStrategy shapeSpec, boolean enabledFlag, boolean expandedFlag, boolean selectedFlag, boolean visibleFlag) {
        this.key = key;
        this.enabledFlag = enabledFlag;
        this.expandedFlag = expandedFlag;
        this.shapeSpec = shapeSpec;
        this.selectedFlag = selectedFlag;
        this.visibleFlag = visibleFlag;
        this.theme = theme;
        this.context = context;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int changedBits;
        Scope scope = (Scope) obj;
        ComposerState composer = (ComposerState) obj2;
        int flags = (Integer) obj3;
        // When the scope-change bits are clear, they are filled in: 4 if the composer reports the
        // scope changed, 2 if not. With flags 0 and an unchanged scope, flags becomes 2.
        if ((flags & 6) == 0) {
            if (composer.changed(scope)) {
                changedBits = 4;
            }
            else {
                changedBits = 2;
            }
            flags |= changedBits;
        }
        // A value of 18 in the masked bits is the pattern that lets the composer skip: flags 18
        // gives 18 & 19 = 18, so the second argument is false, while flags 2 gives 2 and true.
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            ContentCallback callback = new ContentCallback(key);
            ContentStyle style = ContentStyles.DEFAULT;
            // Top padding adds the scope's own top padding to the fixed spacing; the sides and
            // bottom use the fixed values only.
            ContentPadding padding = new ContentPadding(
                    Spacing.horizontalPadding,
                    scope.topPadding() + Spacing.topPadding,
                    Spacing.horizontalPadding,
                    Spacing.bottomPadding
            );
            HorizontalArrangement arrangement = Arrangements.DEFAULT;
            SpacedArrangement spacing = Arrangements.spacedBy(Spacing.itemSpacing);
            SpacedArrangement spacing2 = Arrangements.spacedBy(Spacing.itemSpacing);
            // Each changed call also advances the composer's slot reading, so all of them are
            // called in a fixed order rather than short-circuited with ||.
            boolean invalid = composer.changedInt(key);
            boolean enabledChanged = composer.changedBoolean(enabledFlag);
            invalid |= enabledChanged;
            boolean expandedChanged = composer.changedBoolean(expandedFlag);
            invalid |= expandedChanged;
            boolean shapeChanged = composer.changedInstance(shapeSpec);
            invalid |= shapeChanged;
            boolean selectedChanged = composer.changedBoolean(selectedFlag);
            invalid |= selectedChanged;
            boolean visibleChanged = composer.changedBoolean(visibleFlag);
            invalid |= visibleChanged;
            boolean themeChanged = composer.changed(theme);
            invalid |= themeChanged;
            boolean contextChanged = composer.changedInstance(context);
            invalid |= contextChanged;
            Object remembered = composer.rememberedValue();
            // The three MutableState2 fields are not among the checks, so only a change in the
            // checked values or an empty slot builds a new inner lambda.
            if (invalid || remembered == ComposerSlots.EMPTY) {
                // Argument order here differs from this class's constructor: selectedFlag,
                // visibleFlag, then expandedFlag.
                ContentLambdaInner inner = new ContentLambdaInner(
                        key,
                        context,
                        theme,
                        onConfirm,
                        onDismiss,
                        onCancel,
                        shapeSpec,
                        enabledFlag,
                        selectedFlag,
                        visibleFlag,
                        expandedFlag
                );
                composer.updateRememberedValue(inner);
                remembered = inner;
            }
            ContentSurface.layout(callback, style, null, padding, spacing2, spacing, null, false, null, (Function1) remembered, composer, 1769520);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
