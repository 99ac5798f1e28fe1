/*
 * Hosts three composable bodies behind one invoke(composer, changed) entry point. Kind 0 lays out
 * a box around caller content and a slot. Kind 1 calls Screens.content again with stored
 * arguments. Kind 2 builds a column of text fields followed by a list of follow-mode options. The
 * four Object fields are cast back to whatever the matching constructor stored, so a field's
 * meaning depends on kind. Bodies 0 and 2 share one node sequence: cache callbacks in the composer
 * once, start a reusable node, create or reuse it, set it up through the ComposeUiNode setters,
 * emit children, then end it.
 */
package roro.stellar;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// kind selects which of the three composable bodies runs.
public final class ComposeLambda implements LambdaInvoker {
    /**
     * Fixed by the constructor that ran: 0, 1 or 2.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Kind 1: first, second, third and fourth hold the callback, modifier, state and options for
     * Screens.content, in that order.
     */
    public ComposeLambda(Function0 first, UiModifier second, ScreenState third, ScreenOptions fourth, int changed) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 0: first receives the state and second the modifier, the reverse of the parameter
     * order; the kind 0 branch of invoke casts them back the same way.
     */
    public ComposeLambda(UiModifier modifier, WritableState state, ComposableLambda content, SlotRenderer slot) {
        this.kind = 0;
        this.second = modifier;
        this.first = state;
        this.third = content;
        this.fourth = slot;
    }

    /**
     * Kind 2: second holds the follow-mode state, and the other three hold the text values of the
     * primary, follow-once and extra fields.
     */
    public ComposeLambda(WritableState first, WritableState second, WritableState third, WritableState fourth) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Compared with rememberedValue to tell an empty composer slot from one that already holds
        // a cached callback.
        final Marker empty = ComposerDefaults.EMPTY;
        final Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                final UiModifier modifier = (UiModifier) this.second;
                final WritableState state = (WritableState) this.first;
                final ComposableLambda content = (ComposableLambda) this.third;
                final SlotRenderer slot = (SlotRenderer) this.fourth;
                final UiComposer composer = (UiComposer) obj;
                final int changed = (Integer) obj2;
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed 2 gives (0, false) and changed 3 gives (1, true). When
                // shouldExecute declines, the composer skips to the group end and nothing is
                // emitted.
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    // Built once and cached, so the same StateSetterAction instance survives
                    // recompositions; withLayoutCallback then attaches it to the modifier.
                    Object onLayout = composer.rememberedValue();
                    if (onLayout == empty) {
                        onLayout = new StateSetterAction(state, 2);
                        composer.updateRememberedValue(onLayout);
                    }
                    final UiModifier observed = ModifierExtensions.withLayoutCallback(modifier, (Function1) onLayout);
                    final LayoutPolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.CONTENT_ALIGNMENT, true);
                    // The key hash, locals and materialized modifier are captured before the node
                    // starts, because the setters below write them into the node.
                    final int keyHash = Long.hashCode(composer.compoundKeyHash);
                    final LocalsMap locals = composer.currentLocals();
                    final UiModifier materialized = ComposeHelpers.materializeModifier(composer, observed);
                    UiNodes.COMPANION.getClass();
                    final NodeFactory factory = ComposeUiNode.Companion.getConstructor();
                    // While inserting, a new node comes from the factory; otherwise the node
                    // already at this position is reused.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    }
                    else {
                        composer.useNode();
                    }
                    // The setters run in a fixed order: measure policy, resolved locals, key hash,
                    // attach hook, then modifier.
                    ComposeUtils.set(policy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeUtils.set(locals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    ComposeUtils.setKeyHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    ComposeUtils.apply(composer, NodeSetters.attach);
                    ComposeUtils.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                    // Caller content is composed inside the box, with a changed mask of 0, before
                    // the slot renders.
                    content.invoke(composer, 0);
                    // A second slot caches the StateCallback handed to the slot renderer as its
                    // click action, built only on first composition.
                    Object onClick = composer.rememberedValue();
                    if (onClick == empty) {
                        onClick = new StateCallback(state, 3);
                        composer.updateRememberedValue(onClick);
                    }
                    slot.render((Function0) onClick, composer, 6);
                    // end(true) closes the reusable node opened by startReusableNode.
                    composer.end(true);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ((Integer) obj2).intValue();
                // Forces a mask of 1 through updateChangedFlags instead of using the incoming
                // argument.
                final int changed = ResultUtils.updateChangedFlags(1);
                Screens.content((Function0) this.first, (UiModifier) this.second, (ScreenState) this.third, (ScreenOptions) this.fourth, (UiComposer) obj, changed);
                return unit;
            }
            default: {
                final WritableState first = (WritableState) this.first;
                final ReadableState mode = (WritableState) this.second;
                final WritableState third = (WritableState) this.third;
                final WritableState fourth = (WritableState) this.fourth;
                final UiComposer composer = (UiComposer) obj;
                final int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    final Marker arrangementDefault = Arrangements.DEFAULT;
                    // The outer column spaces children by Dimens.SPACING with HORIZONTAL_ALIGNMENT
                    // and is set up with the same setter sequence as kind 0.
                    final SpacedArrangement spaced = Arrangements.spacedBy(Dimens.SPACING);
                    final HorizontalAlign align = Alignments.HORIZONTAL_ALIGNMENT;
                    final ColumnPolicy policy = ColumnLayout.measurePolicy(spaced, align, composer, 6);
                    final int keyHash = Long.hashCode(composer.compoundKeyHash);
                    final LocalsMap locals = composer.currentLocals();
                    final EmptyModifier base = EmptyModifier.INSTANCE;
                    final UiModifier materialized = ComposeHelpers.materializeModifier(composer, base);
                    UiNodes.COMPANION.getClass();
                    final NodeFactory factory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    }
                    else {
                        composer.useNode();
                    }
                    // The setters are held in locals because the inner options column below reuses
                    // them.
                    final NodeSetter setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeUtils.set(policy, composer, setPolicy);
                    final NodeSetter setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeUtils.set(locals, composer, setLocals);
                    final Integer boxedKeyHash = keyHash;
                    final NodeSetter setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeUtils.setKeyHash(composer, boxedKeyHash, setKeyHash);
                    final NodeHook applyHook = NodeSetters.attach;
                    ComposeUtils.apply(composer, applyHook);
                    final NodeSetter setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeUtils.set(materialized, composer, setModifier);
                    final String firstValue = (String) first.getValue();
                    final UiModifier firstModifier = SizeKt.fillMaxWidth(base, 1.0f);
                    final ShapeSet shapes = ThemeShapes.DEFAULT;
                    final CornerShape firstShape = shapes.inputShape;
                    final CornerShape shape = shapes.inputShape;
                    // Each text field's change handler is a StateSetterAction on its own state,
                    // created once and cached, with a different numeric kind per field: 16, 17 or
                    // 18.
                    Object onFirstChange = composer.rememberedValue();
                    if (onFirstChange == empty) {
                        onFirstChange = new StateSetterAction(first, 16);
                        composer.updateRememberedValue(onFirstChange);
                    }
                    TextFields.outlined(firstValue, (Function1) onFirstChange, firstModifier, false, null, FieldLabels.PRIMARY_LABEL, FieldLabels.PRIMARY_PLACEHOLDER, null, null, null, true, 0, 0, firstShape, null, composer, 14156208, 12582912, 6160184);
                    // The follow-once field appears only in FOLLOW_SERVICE_ONCE mode. Each branch
                    // opens a replace group with its own key, so the composer can tell the two
                    // layouts apart. The end(false) that follows closes whichever group was
                    // opened.
                    if ((ServiceFollowMode) mode.getValue() == ServiceFollowMode.FOLLOW_SERVICE_ONCE) {
                        composer.startReplaceGroup(-162827931);
                        final String thirdValue = (String) third.getValue();
                        final UiModifier thirdModifier = SizeKt.fillMaxWidth(base, 1.0f);
                        Object onThirdChange = composer.rememberedValue();
                        if (onThirdChange == empty) {
                            onThirdChange = new StateSetterAction(third, 17);
                            composer.updateRememberedValue(onThirdChange);
                        }
                        TextFields.outlined(thirdValue, (Function1) onThirdChange, thirdModifier, false, null, FieldLabels.FOLLOW_LABEL, null, null, null, null, true, 0, 0, shape, null, composer, 1573296, 12582912, 6160312);
                    }
                    else {
                        composer.startReplaceGroup(-181345657);
                    }
                    composer.end(false);
                    final String fourthValue = (String) fourth.getValue();
                    final UiModifier fourthModifier = SizeKt.fillMaxWidth(base, 1.0f);
                    // The extra field uses a copy of the local text style with a 13 sp size and
                    // the ALTERNATE font family.
                    final TextStyleSpec style = TextStyleSpec.copy((TextStyleSpec) composer.consume(Texts.LOCAL_STYLE), 0L, Units.sp(13), null, FontFamilies.ALTERNATE, 0L, 0L, null, 16777181);
                    Object onFourthChange = composer.rememberedValue();
                    if (onFourthChange == empty) {
                        onFourthChange = new StateSetterAction(fourth, 18);
                        composer.updateRememberedValue(onFourthChange);
                    }
                    TextFields.outlined(fourthValue, (Function1) onFourthChange, fourthModifier, false, style, FieldLabels.EXTRA_LABEL, FieldLabels.EXTRA_PLACEHOLDER, null, null, null, false, 3, 0, shape, null, composer, 14156208, 113246208, 5898008);
                    final String caption = ComposeUtils.stringResource(2131690005, composer);
                    final TextStyleSpec captionStyle = ((TypeScale) composer.consume(TypeScales.LOCAL)).labelStyle;
                    Texts.text(caption, null, 0L, 0L, FontStyles.ACCENT, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 1572864, 0, 131006);
                    // The inner column, spaced by 8, holds one row per follow mode. It reuses the
                    // outer factory and setters, and setKeyHashAndApply combines the key-hash and
                    // attach steps.
                    final ColumnPolicy optionsPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(8), align, composer, 6);
                    final int optionsKeyHash = Long.hashCode(composer.compoundKeyHash);
                    final LocalsMap optionsLocals = composer.currentLocals();
                    final UiModifier optionsModifier = ComposeHelpers.materializeModifier(composer, base);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    }
                    else {
                        composer.useNode();
                    }
                    ComposeUtils.set(optionsPolicy, composer, setPolicy);
                    ComposeUtils.set(optionsLocals, composer, setLocals);
                    NodeUtils.setKeyHashAndApply(optionsKeyHash, composer, setKeyHash, composer, applyHook);
                    ComposeUtils.set(optionsModifier, composer, setModifier);
                    composer.startReplaceGroup(-1046638843);
                    // selected is true only for the option equal to the stored mode. The select
                    // callback is rebuilt when composer.changed reports a different ordinal at
                    // this slot, or when nothing is cached yet, so each row keeps a PairAction
                    // bound to its own option.
                    for (final ServiceFollowMode option : (Iterable<ServiceFollowMode>) ServiceFollowMode.ENTRIES) {
                        final boolean selected = (ServiceFollowMode) mode.getValue() == option;
                        final boolean optionChanged = composer.changed(option.ordinal());
                        Object onSelect = composer.rememberedValue();
                        if (optionChanged || onSelect == empty) {
                            onSelect = new PairAction(26, option, mode);
                            composer.updateRememberedValue(onSelect);
                        }
                        ComposeHelpers.modeOption(option, selected, (Function0) onSelect, composer, 384);
                    }
                    // These three ends close, in order, the options replace group, the inner
                    // column node and the outer column node.
                    composer.end(false);
                    composer.end(true);
                    composer.end(true);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
