package roro.stellar;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

import roro.stellar.manager.StellarSettings;

/**
 * Composable body of the mode section: a title, the mode picker and a description of the selected
 * mode. An optional warning hint follows, and an animated options block appears only for
 * BROADCAST.
 */
public final class ModeSelectionContent implements LambdaInvoker {
    public final Context context;
    public final ComponentName componentName;
    public final Navigator navigator;
    public final MutableState2 enabledState;
    public final MutableState2 prewarmState;
    public final MutableState2 scriptState;
    public final MutableState2 selectedMode;
    public final MutableState2 broadcastState;
    public final MutableState2 tcpState;
    public final MutableState2 statusState;
    public final MutableState2 detailState;
    public final SharedPreferences preferences;
    public final MutableState2 errorState;
    public final MutableState2 logState;

    public ModeSelectionContent(Context context, ComponentName componentName, Navigator navigator, MutableState2 enabledState,
            MutableState2 prewarmState, MutableState2 scriptState, MutableState2 selectedMode, MutableState2 broadcastState,
            MutableState2 tcpState, MutableState2 statusState, MutableState2 detailState, SharedPreferences preferences,
            MutableState2 errorState, MutableState2 logState) {
        this.context = context;
        this.componentName = componentName;
        this.navigator = navigator;
        this.enabledState = enabledState;
        this.prewarmState = prewarmState;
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
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        // Bits 0 and 1 of the flags decide, together with the composer, whether the body runs or
        // the group is skipped.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            Modifier modifier = SizeModifiers.fillMaxWidth(ModifierCompanion.value, null, 3);
            Token top = Arrangements.TOP;
            RowColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(Spacings.MEDIUM), Alignments.START, composer, 6);
            int hashCode = Long.hashCode(composer.compoundKey);
            LocalValues localValues = composer.getLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            UiNode.Companion.getClass();
            NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            // A fresh node is created while inserting. On recomposition the existing node is
            // reused and only its setters run.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeUtils.set(columnPolicy, composer, UiNodeSetters.SET_MEASURE_POLICY);
            ComposeUtils.set(localValues, composer, UiNodeSetters.SET_LOCAL_MAP);
            ComposeUtils.setCompositeHash(composer, hashCode, UiNodeSetters.SET_HASH);
            ComposeUtils.applyNode(composer, UiNodeSetters.APPLY);
            ComposeUtils.set(materialized, composer, UiNodeSetters.SET_MODIFIER);
            String title = ComposeUtils.stringResource(2131689554, composer);
            ReadableState typographyKey = ComposeTheme.typography;
            TextAppearance titleStyle = ((ThemeValues) composer.consume(typographyKey)).titleStyle;
            FontWeightValue titleWeight = FontWeightValue.EMPHASIS;
            ReadableState colorsKey = ColorSchemeLocal.key;
            long textColor = ((ColorScheme) composer.consume(colorsKey)).textColor;
            StatePair[] labels = new StatePair[4];
            TextFields.text(title, null, textColor, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002);
            StellarSettings.BootMode[] modes = new StellarSettings.BootMode[4];
            StellarSettings.BootMode none = modes[0] = StellarSettings.BootMode.NONE;
            StellarSettings.BootMode broadcast = StellarSettings.BootMode.BROADCAST;
            modes[1] = broadcast;
            StellarSettings.BootMode prewarm = StellarSettings.BootMode.ACCESSIBILITY;
            modes[2] = prewarm;
            StellarSettings.BootMode script = StellarSettings.BootMode.SCRIPT;
            modes[3] = script;
            List modeList = CollectionUtils2.listOf(modes);
            String noneLabel = ComposeUtils.stringResource(2131689556, composer);
            labels[0] = new StatePair(none, noneLabel);
            String broadcastLabel = ComposeUtils.stringResource(2131689555, composer);
            labels[1] = new StatePair(broadcast, broadcastLabel);
            String prewarmLabel = ComposeUtils.stringResource(2131689557, composer);
            labels[2] = new StatePair(prewarm, prewarmLabel);
            String scriptLabel = ComposeUtils.stringResource(2131689558, composer);
            labels[3] = new StatePair(script, scriptLabel);
            Map labelMap = MapUtils.of(labels);
            Object remembered = composer.rememberedValue();
            MutableState2 enabledState = this.enabledState;
            StateValue prewarmState = this.prewarmState;
            Token empty = Sentinel.emptyValue;
            // Created once for this composition slot, so it keeps the states captured on first
            // composition.
            if (remembered == empty) {
                remembered = new IndexedCallback(enabledState, prewarmState, this.scriptState, 12);
                composer.updateRemembered(remembered);
            }
            Content onInfo = (Content) remembered;
            MutableState2 selectedMode = this.selectedMode;
            StellarSettings.BootMode current = (StellarSettings.BootMode) selectedMode.getValue();
            Context context = this.context;
            boolean contextChanged = composer.changedInstance(context);
            ComponentName componentName = this.componentName;
            boolean componentChanged = contextChanged | composer.changedInstance(componentName);
            Navigator navigator = this.navigator;
            boolean changed = componentChanged | composer.changedInstance(navigator);
            Object rememberedHandler = composer.rememberedValue();
            StateValue modeState;
            // The mode-change handler is rebuilt only when the context, component name or
            // navigator instance changes. The other states it captures are not part of that check.
            if (!changed && rememberedHandler != empty) {
                modeState = selectedMode;
            } else {
                rememberedHandler = new ModeChangeHandler(componentName, context, navigator, selectedMode, this.broadcastState, this.tcpState, this.statusState, this.detailState);
                modeState = selectedMode;
                composer.updateRemembered(rememberedHandler);
            }
            Content onModeChange = (Content) rememberedHandler;
            // The label map is built anew on every pass, so whether the lookup is rebuilt depends
            // on how changed compares the maps.
            boolean mapChanged = composer.changed(labelMap);
            Object rememberedLabel = composer.rememberedValue();
            if (mapChanged || rememberedLabel == empty) {
                rememberedLabel = new MapLookup(2, labelMap);
                composer.updateRemembered(rememberedLabel);
            }
            ComponentPicker.show(modeList, current, onModeChange, (Content) rememberedLabel, null, onInfo, 0.0F, composer, 196614, 80);
            int ordinal = ((StellarSettings.BootMode) modeState.getValue()).ordinal();
            String description;
            int groupKey;
            int textId;
            // Each ordinal branch opens its own replace group key, so switching modes keeps the
            // composition aligned. An ordinal beyond 3 closes its group before throwing.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            composer.startReplaceGroup(-964134749);
                            composer.endReplaceGroup(false);
                            throw new UnmatchedBranchException();
                        }
                        composer.startReplaceGroup(-964120949);
                        // A null prewarm value counts as not TRUE.
                        description = Equality.areEqual((Boolean) prewarmState.getValue(), Boolean.TRUE)
                                ? ComposeGroups.groupString(composer, 177047292, 2131689571, composer, false)
                                : ComposeGroups.groupString(composer, 177172532, 2131689572, composer, false);
                        composer.endReplaceGroup(false);
                    } else {
                        groupKey = -964125080;
                        textId = 2131689576;
                        description = ComposeGroups.groupString(composer, groupKey, textId, composer, false);
                    }
                } else {
                    groupKey = -964129208;
                    textId = 2131689543;
                    description = ComposeGroups.groupString(composer, groupKey, textId, composer, false);
                }
            } else {
                groupKey = -964132929;
                textId = 2131689559;
                description = ComposeGroups.groupString(composer, groupKey, textId, composer, false);
            }
            TextAppearance bodyStyle = ((ThemeValues) composer.consume(typographyKey)).bodyStyle;
            TextFields.text(description, null, ((ColorScheme) composer.consume(colorsKey)).textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
            int hintKey;
            int hintId;
            String hint;
            // A hint is shown when the selected mode needs a setting that is not enabled
            if ((StellarSettings.BootMode) modeState.getValue() != broadcast && (StellarSettings.BootMode) modeState.getValue() != prewarm || !Equality.areEqual((Boolean) enabledState.getValue(), Boolean.FALSE)) {
                if ((StellarSettings.BootMode) modeState.getValue() != script || Equality.areEqual((Boolean) prewarmState.getValue(), Boolean.TRUE)) {
                    // The no-hint path still opens and closes a group, so the group structure
                    // stays the same across branches.
                    composer.startReplaceGroup(178156719);
                    composer.endReplaceGroup(false);
                    hint = null;
                } else {
                    hintKey = -964087506;
                    hintId = 2131689572;
                    hint = ComposeGroups.groupString(composer, hintKey, hintId, composer, false);
                }
            } else {
                hintKey = -964093535;
                hintId = 2131689540;
                hint = ComposeGroups.groupString(composer, hintKey, hintId, composer, false);
            }
            if (hint != null) {
                composer.startReplaceGroup(178252138);
                TextAppearance hintStyle = ((ThemeValues) composer.consume(typographyKey)).bodyStyle;
                TextFields.text(hint, null, ((ColorScheme) composer.consume(colorsKey)).warningColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131066);
            } else {
                composer.startReplaceGroup(157515060);
            }
            // Closes whichever of the two groups was opened just above.
            composer.endReplaceGroup(false);
            // The options block is composed only while BROADCAST is selected. It expands with a
            // fade in and shrinks with a fade out.
            boolean broadcastSelected = (StellarSettings.BootMode) modeState.getValue() == broadcast;
            EnterEffect enter = Transitions.expandVertically(13).plus(Transitions.fadeIn(null, 3));
            ExitEffect exit = Transitions.shrinkVertically(13).plus(Transitions.fadeOut(null, 3));
            LambdaHolder broadcastOptions = ComponentPicker.rememberComposableLambda(424149446, new ModeOptionsContent(this.preferences, navigator, context, this.errorState, enabledState, this.logState), composer);
            Visibility.animated(ColumnContext.INSTANCE, broadcastSelected, null, enter, exit, null, broadcastOptions, composer, 1600518, 18);
            composer.endReplaceGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return KotlinUnit.INSTANCE;
    }
}
