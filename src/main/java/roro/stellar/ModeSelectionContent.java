/*
 * Builds the boot-mode section of a settings screen as a Compose column: a title, a picker over
 * four boot modes, a description of the chosen mode, an optional warning hint, and a
 * broadcast-only options block that animates in and out. The MutableState fields are shared with
 * the screen that builds this object. They feed the picker's enabled check, the mode-change
 * handler and the options block, and their values choose which description and hint appear. Every
 * composer call follows the slot-table order, so the sequence of remember reads and replace groups
 * must stay the same on every pass.
 */
package roro.stellar;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import androidx.navigation.NavHostController;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import roro.stellar.manager.StellarSettings;

/**
 * Content lambda invoked by the composer with the composer and a changed-flags int; its fields are
 * captured once at construction and only read afterwards, so replacing a state means building a
 * new instance.
 */
public final class ModeSelectionContent implements Function2 {
    public final Context context;
    public final ComponentName componentName;
    public final NavHostController navigator;
    public final MutableState enabledState;
    public final MutableState rootState;
    public final MutableState scriptState;
    public final MutableState selectedMode;
    public final MutableState broadcastState;
    public final MutableState tcpState;
    public final MutableState statusState;
    public final MutableState detailState;
    public final SharedPreferences preferences;
    public final MutableState errorState;
    public final MutableState logState;

    public ModeSelectionContent(Context context, ComponentName componentName, NavHostController navigator, MutableState enabledState,
            MutableState rootState, MutableState scriptState, MutableState selectedMode, MutableState broadcastState,
            MutableState tcpState, MutableState statusState, MutableState detailState, SharedPreferences preferences,
            MutableState errorState, MutableState logState) {
        this.context = context;
        this.componentName = componentName;
        this.navigator = navigator;
        this.enabledState = enabledState;
        this.rootState = rootState;
        this.scriptState = scriptState;
        this.selectedMode = selectedMode;
        this.broadcastState = broadcastState;
        this.tcpState = tcpState;
        this.statusState = statusState;
        this.detailState = detailState;
        this.preferences = preferences;
        this.errorState = errorState;
        this.logState = logState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int flags = (Integer) obj2;
        // When the composer reports that this group need not run for these flags, the else branch
        // keeps the previous output through skipToGroupEnd instead of emitting anything.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            // Children are stacked from the top, aligned to the start edge and separated by the
            // MEDIUM spacing; the policy is built before the node so it can be written into the
            // node below.
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(Spacings.MEDIUM), Alignment.Companion.getStart(), composer, 6);
            int hashCode = Long.hashCode(composer.compoundKey);
            CompositionLocalMap localValues = composer.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // A layout node must be started before any of its setters run: on the first pass it is
            // created from the constructor, and on later passes the existing node is reused.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The measure policy, composition locals, key hash and modifier are pushed into the
            // node in this order, and the modifier is materialized against the current composer
            // first.
            ComposeHelpers.setNodeValue(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeHelpers.setNodeValue(localValues, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeHelpers.setKeyHash(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeHelpers.applyUpdate(composer, NodeSetters.attach);
            ComposeHelpers.setNodeValue(materialized, composer, ComposeUiNode.Companion.getSetModifier());
            String title = ComposeHelpers.stringResource(2131689554, composer);
            CompositionLocal typographyKey = TypographyKt.getLocalTypography();
            TextStyle titleStyle = ((Typography) composer.consume(typographyKey)).getTitleMedium();
            FontWeight titleWeight = FontWeight.Companion.getSemiBold();
            CompositionLocal colorsKey = LocalThemeColors.key;
            long textColor = ((ThemeColors) composer.consume(colorsKey)).textColor;
            // Holds four mode-to-label pairs, one per boot mode, filled in below after the title
            // has been emitted.
            Pair[] labels = new Pair[4];
            TextViews.text(title, null, textColor, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002);
            // This array order is the order the picker shows the modes in; it is independent of
            // each enum constant's ordinal, which drives the description switch below.
            StellarSettings.BootMode[] modes = new StellarSettings.BootMode[4];
            StellarSettings.BootMode none = modes[0] = StellarSettings.BootMode.NONE;
            StellarSettings.BootMode broadcast = StellarSettings.BootMode.BROADCAST;
            modes[1] = broadcast;
            StellarSettings.BootMode accessibility = StellarSettings.BootMode.ACCESSIBILITY;
            modes[2] = accessibility;
            StellarSettings.BootMode script = StellarSettings.BootMode.SCRIPT;
            modes[3] = script;
            List modeList = CollectionsKt.listOf(modes);
            String noneLabel = ComposeHelpers.stringResource(2131689556, composer);
            labels[0] = new Pair(none, noneLabel);
            String broadcastLabel = ComposeHelpers.stringResource(2131689555, composer);
            labels[1] = new Pair(broadcast, broadcastLabel);
            String accessibilityLabel = ComposeHelpers.stringResource(2131689557, composer);
            labels[2] = new Pair(accessibility, accessibilityLabel);
            String scriptLabel = ComposeHelpers.stringResource(2131689558, composer);
            labels[3] = new Pair(script, scriptLabel);
            // The map built from these pairs becomes the picker's label source, and it is also the
            // key that decides whether the label lookup is rebuilt.
            Map labelMap = MapsKt.mapOf(labels);
            // Remembered values are read by position in the slot table, so this read, the handler
            // read and the label read must keep their order for every composition.
            Object remembered = composer.rememberedValue();
            MutableState enabledState = this.enabledState;
            State rootState = this.rootState;
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                // The enabled predicate is built only when the slot is empty, so it stays the same
                // object for as long as this position in the composition lives, even if the states
                // passed in are later different objects.
                remembered = new IndexedCallback(enabledState, rootState, this.scriptState, 12);
                composer.updateRemembered(remembered);
            }
            Function1 isEnabled = (Function1) remembered;
            MutableState selectedMode = this.selectedMode;
            StellarSettings.BootMode current = (StellarSettings.BootMode) selectedMode.getValue();
            Context context = this.context;
            // The non-short-circuit OR makes every changedInstance call run each time, which keeps
            // the composer's comparison slots aligned; with || a true result would skip the later
            // checks.
            boolean contextChanged = composer.changedInstance(context);
            ComponentName componentName = this.componentName;
            boolean componentChanged = contextChanged | composer.changedInstance(componentName);
            NavHostController navigator = this.navigator;
            boolean changed = componentChanged | composer.changedInstance(navigator);
            Object rememberedHandler = composer.rememberedValue();
            State modeState;
            // The handler is reused only when context, component name and navigator are all
            // unchanged and a handler already exists; otherwise a new one captures the current
            // states and replaces it.
            if (!changed && rememberedHandler != empty) {
                modeState = selectedMode;
            } else {
                rememberedHandler = new ModeChangeHandler(componentName, context, navigator, selectedMode, this.broadcastState, this.tcpState, this.statusState, this.detailState);
                modeState = selectedMode;
                composer.updateRemembered(rememberedHandler);
            }
            Function1 onModeChange = (Function1) rememberedHandler;
            boolean mapChanged = composer.changed(labelMap);
            Object rememberedLabel = composer.rememberedValue();
            // The label lookup is rebuilt whenever the label map differs from the last one, for
            // example after a configuration change yields different resource strings.
            if (mapChanged || rememberedLabel == empty) {
                rememberedLabel = new MapLookup(2, labelMap);
                composer.updateRemembered(rememberedLabel);
            }
            // The picker receives the mode list, the current mode, the change handler, the label
            // lookup and the enabled predicate.
            ComponentPicker.show(modeList, current, onModeChange, (Function1) rememberedLabel, null, isEnabled, 0.0F, composer, 196614, 80);
            // Branches on the declaration ordinal of the current mode: ordinals 0 to 2 each give
            // one fixed description, ordinal 3 chooses by root state, and any other value throws
            // after closing its group.
            int ordinal = ((StellarSettings.BootMode) modeState.getValue()).ordinal();
            String description;
            int groupKey;
            int textId;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            composer.startReplaceGroup(-964134749);
                            composer.endGroup(false);
                            throw new NoWhenBranchMatchedException();
                        }
                        // The ordinal-3 branch nests a different string group for each root
                        // outcome; when root is not TRUE it shows the same resource that the
                        // script hint below uses.
                        composer.startReplaceGroup(-964120949);
                        // A null root value counts as not TRUE.
                        description = Intrinsics.areEqual((Boolean) rootState.getValue(), Boolean.TRUE)
                                ? StringUtils.groupString(composer, 177047292, 2131689571, composer, false)
                                : StringUtils.groupString(composer, 177172532, 2131689572, composer, false);
                        composer.endGroup(false);
                    } else {
                        // Each branch opens its own replace group with a distinct key so that
                        // switching modes replaces that slot range instead of reusing the other
                        // branch's content.
                        groupKey = -964125080;
                        textId = 2131689576;
                        description = StringUtils.groupString(composer, groupKey, textId, composer, false);
                    }
                } else {
                    groupKey = -964129208;
                    textId = 2131689543;
                    description = StringUtils.groupString(composer, groupKey, textId, composer, false);
                }
            } else {
                groupKey = -964132929;
                textId = 2131689559;
                description = StringUtils.groupString(composer, groupKey, textId, composer, false);
            }
            TextStyle bodyStyle = ((Typography) composer.consume(typographyKey)).getBodyMedium();
            TextViews.text(description, null, ((ThemeColors) composer.consume(colorsKey)).textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
            int hintKey;
            int hintId;
            String hint;
            // A hint is shown when the selected mode needs a setting that is not enabled
            if ((StellarSettings.BootMode) modeState.getValue() != broadcast && (StellarSettings.BootMode) modeState.getValue() != accessibility || !Intrinsics.areEqual((Boolean) enabledState.getValue(), Boolean.FALSE)) {
                // Worked example: with SCRIPT selected and root null, the first test passes
                // because SCRIPT is neither broadcast nor accessibility, and root is not TRUE, so
                // the script hint is shown; with BROADCAST selected and enabled null, enabled is
                // not FALSE, so no hint appears.
                if ((StellarSettings.BootMode) modeState.getValue() != script || Intrinsics.areEqual((Boolean) rootState.getValue(), Boolean.TRUE)) {
                    // An empty group still opens and closes on the no-hint path so that the group
                    // structure matches the other branches.
                    composer.startReplaceGroup(178156719);
                    composer.endGroup(false);
                    hint = null;
                } else {
                    hintKey = -964087506;
                    hintId = 2131689572;
                    hint = StringUtils.groupString(composer, hintKey, hintId, composer, false);
                }
            } else {
                hintKey = -964093535;
                hintId = 2131689540;
                hint = StringUtils.groupString(composer, hintKey, hintId, composer, false);
            }
            // The hint uses the theme's danger colour, while the title and the description use the
            // regular text colour.
            if (hint != null) {
                composer.startReplaceGroup(178252138);
                TextStyle hintStyle = ((Typography) composer.consume(typographyKey)).getBodyMedium();
                TextViews.text(hint, null, ((ThemeColors) composer.consume(colorsKey)).danger, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131066);
            } else {
                // The empty group keeps the endGroup call below balanced when there is nothing to
                // draw.
                composer.startReplaceGroup(157515060);
            }
            composer.endGroup(false);
            // The options block is passed to the animated visibility call as composable content
            // and only appears while the broadcast mode is the current value.
            boolean broadcastSelected = (StellarSettings.BootMode) modeState.getValue() == broadcast;
            // The block expands vertically while fading in and shrinks vertically while fading
            // out.
            EnterTransition enter = Transitions.expandVertically(13).plus(Transitions.fadeIn(null, 3));
            ExitTransition exit = Transitions.shrinkVertically(13).plus(Transitions.fadeOut(null, 3));
            ComposableLambda broadcastOptions = ComposeUtils.composableLambda(424149446, new ModeOptionsContent(this.preferences, navigator, context, this.errorState, enabledState, this.logState), composer);
            Visibility.animated(ColumnScopeInstance.INSTANCE, broadcastSelected, null, enter, exit, null, broadcastOptions, composer, 1600518, 18);
            // Closes the column node that was opened by startReusableNode above.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
