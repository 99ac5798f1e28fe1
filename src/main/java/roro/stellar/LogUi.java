/*
 * Compose UI for browsing log lines: a screen that keeps entry and paging state, filters entries
 * by level letter and a search query, and renders each line as a coloured card. LogScreen owns all
 * state, including entries, loading flags, a hasMore flag and the selected levels and query, the
 * last two seeded from shared preferences, and hands callbacks and the filtered list to scaffold
 * lambdas. LogContent lays out a header, level chips and then a spinner, an empty-state card or a
 * lazy list. LogLine and the filter in LogScreen both classify a line by searching for " E/", "
 * W/", " I/", " D/" and " V/" in that order, so the two scans must stay in step. Two plain helpers
 * at the end turn string lists into LogEntry items with distinct ids.
 */
package roro.stellar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import roro.stellar.manager.StellarSettings;
import roro.stellar.manager.db.AppDatabase;

/**
 * A static holder: every member below is static, so the class is used without instances.
 */
public abstract class LogUi {
    /**
     * Group 1 is the timestamp with two-digit month, day, hour, minute and second plus three-digit
     * milliseconds, group 2 the tag up to the first colon, and group 3 the rest of the line. For
     * "01-02 03:04:05.678 I/Net: up: ok" the groups are "01-02 03:04:05.678", "Net" and "up: ok".
     * The letter class also admits A, which the level scans below do not recognise, so such lines
     * get level "?".
     */
    public static final TextRegex logPattern = new TextRegex("^(\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}) " + "[VDIWEA]/([^:]+): (.*)$");

    /**
     * Draws the empty-state view: a full-size box padded by Spacing.horizontal that centres a
     * card-coloured surface whose content is ComposeLambdas.emptyStateContent. LogContent shows it
     * when loading is false and the line list is empty.
     */
    public static final void Loading(int changed, UiComposer composer) {
        composer.startRestartGroup(-609560902);
        // With no parameters, the skip test depends only on changed: its second argument is false
        // only when changed is zero, and bit 0 is passed as the first.
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            Modifier modifier = PaddingModifiers.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), Spacing.horizontal);
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Emits one layout node: start a reusable node, create it through the ComposeUiNode
            // constructor while inserting or reuse the existing one otherwise, then set measure
            // policy, composition locals, key hash, the attach hook and finally the modifier,
            // before end(true) closes it. The other box, row and column bodies in this class
            // repeat this sequence, and each node is closed before its restart group ends.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeHelpers.setNodeValue(policy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeHelpers.setNodeValue(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeHelpers.setKeyHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeSupport.runHook(composer, NodeSetters.attach);
            ComposeHelpers.setNodeValue(materialized, composer, ComposeUiNode.Companion.getSetModifier());
            Surfaces.surface(null, ShapeStyles.defaults.cardShape, ((Palette) composer.consume(Themes.localPalette)).cardColor, 0L, 0.0f, 0.0f, ComposeLambdas.emptyStateContent, composer, 12582960, 121);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope receives a restart block that holds the original changed value, so this
        // group can be re-run by itself without re-running its caller.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StatusRestartLambda(changed, 26);
        }
    }

    /**
     * Draws a box that fills the width only, padded 16 on every side, centring a circular
     * indicator of size 24; its height wraps the indicator, unlike Spinner, which fills the whole
     * space.
     */
    public static final void Progress(int changed, UiComposer composer) {
        composer.startRestartGroup(-1684685297);
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            Modifier base = Modifier.Companion;
            Modifier modifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(base, 1.0f), 16);
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeHelpers.setNodeValue(policy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeHelpers.setNodeValue(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeHelpers.setKeyHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeSupport.runHook(composer, NodeSetters.attach);
            ComposeHelpers.setNodeValue(materialized, composer, ComposeUiNode.Companion.getSetModifier());
            ProgressIndicators.circular(SizeModifiers.size(base, 24), 0L, 2, 0L, 0, 0.0f, composer, 390, 58);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StatusRestartLambda(changed, 23);
        }
    }

    /**
     * Fills all available space with a box that centres a default circular indicator; LogContent
     * shows it whenever loading is true, before checking whether any lines exist.
     */
    public static final void Spinner(int changed, UiComposer composer) {
        composer.startRestartGroup(-919888934);
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, fill);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeHelpers.setNodeValue(policy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeHelpers.setNodeValue(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeHelpers.setKeyHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeSupport.runHook(composer, NodeSetters.attach);
            ComposeHelpers.setNodeValue(materialized, composer, ComposeUiNode.Companion.getSetModifier());
            ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StatusRestartLambda(changed, 25);
        }
    }

    /**
     * Shows one chip per entry of logLevels in a horizontally scrolling row, chips 8 apart, the
     * row padded by Spacing.horizontal at the sides and 8 above and below. A chip is selected when
     * set contains its letter, and clicking it reaches onToggle through a per-chip lambda.
     */
    public static final void LevelFilter(Set set, Function1 onToggle, UiComposer composer, int changed) {
        composer.startRestartGroup(-1463863421);
        int dirty;
        // Each parameter owns a 3-bit slot in changed, set at bits 1-3 and onToggle at bits 4-6. A
        // slot is filled here only when the caller left it zero, with 4 meaning changed and 2
        // unchanged, or 32 and 16 for the second slot.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(set) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int flags = (changed & 0x30) == 0 ? dirty | (composer.changedInstance(onToggle) ? 32 : 16) : dirty;
        // 0x13 keeps bit 0 and the low bit of each slot; it equals 18 (2 + 16) only when both
        // slots read unchanged and bit 0 is clear, the one case in which the body may be skipped.
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            Modifier scrolled = ComposeLambdas.scrollHorizontally(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), ComposeLambdas.rememberScrollPosition(composer), false);
            float horizontal = Spacing.horizontal;
            float spacing = 8;
            Modifier padded = LayoutHelpers.padSymmetric(scrolled, horizontal, spacing);
            MeasurePolicy policy = RowLayout.measurePolicy(Arrangements.spacedBy(spacing), Alignment.Companion.getCenterVertically(), composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, padded);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeHelpers.setNodeValue(policy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeHelpers.setNodeValue(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeHelpers.setKeyHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeSupport.runHook(composer, NodeSetters.attach);
            ComposeHelpers.setNodeValue(materialized, composer, ComposeUiNode.Companion.getSetModifier());
            // The replace group wraps the loop so the run of chip groups is replaced as a unit;
            // end(false) closes it before end(true) closes the row node.
            composer.startReplaceGroup(25950287);
            for (Pair level : (List<Pair>) logLevels) {
                String key = (String) level.getFirst();
                String label = (String) level.getSecond();
                boolean contains = set.contains(key);
                // The toggle lambda is rebuilt when onToggle's slot reads 32 (changed) or when
                // this key differs from the value stored at the same position last time. Otherwise
                // the remembered instance is reused, so LevelChip sees an identical onClick and
                // can skip.
                boolean invalid = (flags & 0x70) == 32 | composer.changed(key);
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = new LevelToggleLambda(onToggle, key, 1);
                    composer.updateRememberedValue(remembered);
                }
                // Passing defaults 16 with a null modifier makes LevelChip substitute
                // Modifier.Companion.
                LevelChip(key, label, contains, (Function1) remembered, null, composer, 0, 16);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new FilterRestartLambda(changed, 8, set, onToggle);
        }
    }

    /**
     * Level table of letter and label pairs in display order V, D, I, W, E; both filter rows
     * iterate it, so each pair added here adds a chip to each.
     */
    public static final List logLevels = CollectionsKt.listOf(new Pair[]{new Pair("V", "Verbose"), new Pair("D", "Debug"), new Pair("I", "Info"), new Pair("W", "Warn"), new Pair("E", "Error")});
    /**
     * Holds the letters of logLevels, added in list order by the static block below, which must
     * stay after logLevels because static initialisers run in text order. LogScreen uses this set
     * as the selection when no saved selection exists.
     */
    public static final LinkedHashSet levelNames = new LinkedHashSet();
    static {
        Iterator it = logLevels.iterator();
        while (it.hasNext()) {
            levelNames.add((String) ((Pair) it.next()).getFirst());
        }
    }

    /**
     * Vertical variant of LevelFilter: a full-width column padded by Spacing.horizontal at the
     * sides, chips 4 apart, each chip stretched to the full width.
     */
    public static final void LevelFilterRow(Set set, Function1 onToggle, UiComposer composer, int changed) {
        composer.startRestartGroup(-716174035);
        // Unlike LevelFilter, both slots are recomputed here whatever the caller passed in
        // changed.
        int flags = (composer.changedInstance(set) ? 4 : 2) | changed | (composer.changedInstance(onToggle) ? 32 : 16);
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            Modifier base = Modifier.Companion;
            Modifier modifier = LayoutHelpers.padHorizontal(SizeKt.fillMaxWidth(base, 1.0f), Spacing.horizontal, 0.0f, 2);
            MeasurePolicy policy = ColumnLayout.measurePolicy(Arrangements.spacedBy(4), Alignment.Companion.getStart(), composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeHelpers.setNodeValue(policy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeHelpers.setNodeValue(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeHelpers.setKeyHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeSupport.runHook(composer, NodeSetters.attach);
            ComposeHelpers.setNodeValue(materialized, composer, ComposeUiNode.Companion.getSetModifier());
            composer.startReplaceGroup(-103699537);
            for (Pair level : (List<Pair>) logLevels) {
                String key = (String) level.getFirst();
                String label = (String) level.getSecond();
                boolean contains = set.contains(key);
                boolean invalid = (flags & 0x70) == 32 | composer.changed(key);
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = new LevelToggleLambda(onToggle, key, 0);
                    composer.updateRememberedValue(remembered);
                }
                // changed 24576 (0x6000) fills the chip's modifier slot, so LevelChip does not
                // compare the freshly built fillMaxWidth modifier, and defaults 0 keeps that
                // modifier instead of replacing it.
                LevelChip(key, label, contains, (Function1) remembered, SizeKt.fillMaxWidth(base, 1.0f), composer, 24576, 0);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new LogRowLambda(changed, 19, set, onToggle);
        }
    }

    /**
     * Draws one clickable level chip. Selected chips use the level colour at 0.22 alpha as
     * background, a border of width 1 in the level colour and full opacity; unselected chips use
     * the palette control colour, no border and 0.45 opacity. The content lambda receives
     * selected, the colour and the label.
     */
    public static final void LevelChip(String key, String label, boolean selected, Function1 onClick, Modifier modifier, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(-1593710830);
        int flags = (composer.changed(key) ? 4 : 2) | changed | (composer.changed(label) ? 32 : 16) | (composer.changedFlag(selected) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
        // Bit 0x10 of defaults marks modifier as not supplied; its slot is then forced to 0x6000
        // so it never triggers a run, and Modifier.Companion is substituted inside the body.
        int modifierDefault = defaults & 0x10;
        Modifier chipModifier;
        if (modifierDefault != 0) {
            flags |= 0x6000;
            chipModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            chipModifier = modifier;
            flags |= composer.changed(modifier) ? 16384 : 8192;
        } else {
            chipModifier = modifier;
        }
        // 0x2493 keeps bit 0 and the low bit of all five slots, and 9362 is the all-unchanged
        // pattern (2 + 16 + 128 + 1024 + 8192), so the body runs whenever any argument changed or
        // a run is forced.
        if (composer.shouldExecute(flags & 1, (flags & 0x2493) != 9362)) {
            if (modifierDefault != 0) {
                chipModifier = Modifier.Companion;
            }
            long levelColor = levelColor(key, composer);
            Shape shape = ShapeStyles.defaults.chipShape;
            long background;
            if (selected) {
                // Both branches open a replace group so the slot table keeps one shape whether or
                // not the palette is read; the selected branch closes its group at once because
                // withAlpha reads no composition local.
                composer.startReplaceGroup(1747227813);
                composer.end(false);
                background = ColorMath.withAlpha(0.22f, levelColor);
            } else {
                composer.startReplaceGroup(1747229926);
                background = ((Palette) composer.consume(Themes.localPalette)).controlColor;
                composer.end(false);
            }
            Border border = selected ? new Border(1, new SolidBrush(levelColor)) : null;
            // flags >> 9 & 0xe moves onClick's slot from bits 10-12 down to bits 1-3, its position
            // as the first argument of clickableSurface.
            Surfaces.clickableSurface(onClick, AlphaKt.alpha(chipModifier, selected ? 1.0f : 0.45f), false, shape, background, 0L, 0.0f, 0.0f, border, null, ComposeLambdas.composableLambda(-535820899, new LevelChipContent(selected, levelColor, label), composer), composer, flags >> 9 & 0xe | 0xc00, 740);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // defaults is stored along with the modifier, so a null modifier is replaced by
            // Modifier.Companion again when the group restarts.
            scope.updateBlock = new LevelChipRestartLambda(key, label, selected, onClick, chipModifier, changed, defaults);
        }
    }

    /**
     * Maps a log level letter to its display colour.
     */
    public static final long levelColor(String level, UiComposer composer) {
        // The hash is compared first; for a one-character string it equals that character's code
        // (68 D, 69 E, 73 I, 86 V, 87 W), and equals then rules out longer strings with the same
        // hash. Any other input, including "?", falls through to the palette's default colour.
        int hashCode = level.hashCode();
        if (hashCode != 68) {
            if (hashCode != 69) {
                if (hashCode != 73) {
                    if (hashCode != 86) {
                        if (hashCode == 87 && level.equals("W")) {
                            // W and D return fixed colour constants instead of palette entries, so
                            // they stay the same across palettes; each still opens and closes a
                            // replace group so every branch leaves exactly one group.
                            composer.startReplaceGroup(-1529336929);
                            composer.end(false);
                            return ComposeEffects.color(4294940672L);
                        }
                    } else if (level.equals("V")) {
                        composer.startReplaceGroup(-1529332811);
                        long verbose = ((Palette) composer.consume(Themes.localPalette)).verboseColor;
                        composer.end(false);
                        return verbose;
                    }
                } else if (level.equals("I")) {
                    composer.startReplaceGroup(-1529335179);
                    long info = ((Palette) composer.consume(Themes.localPalette)).infoColor;
                    composer.end(false);
                    return info;
                }
            } else if (level.equals("E")) {
                composer.startReplaceGroup(-1529337485);
                long error = ((Palette) composer.consume(Themes.localPalette)).errorColor;
                composer.end(false);
                return error;
            }
        } else if (level.equals("D")) {
            composer.startReplaceGroup(-1529334561);
            composer.end(false);
            return ComposeEffects.color(4283215696L);
        }
        composer.startReplaceGroup(-1529331330);
        long fallback = ((Palette) composer.consume(Themes.localPalette)).defaultColor;
        composer.end(false);
        return fallback;
    }

    /**
     * Renders one raw log line as a card, padded by Spacing.horizontal at the sides and 4 above
     * and below, whose content lambda receives the level colour and a ParsedLogLine of time, tag
     * and message.
     */
    public static final void LogLine(String line, Modifier modifier, UiComposer composer, int changed) {
        composer.startRestartGroup(412811676);
        int flags = (composer.changed(line) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16);
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            // Detection is a substring scan in the fixed order E, W, I, D, V, so a line holding
            // both " W/" and " E/" counts as E, and a match inside the message text counts too.
            // The filter in LogScreen uses the same order and must stay identical to it.
            String level = StringsKt.contains(line, " E/", false) ? "E"
                    : StringsKt.contains(line, " W/", false) ? "W"
                    : StringsKt.contains(line, " I/", false) ? "I" : StringsKt.contains(line, " D/", false) ? "D" : StringsKt.contains(line, " V/", false) ? "V" : "?";
            // match returns null when the line as a whole does not fit logPattern, since the
            // pattern is anchored at both ends; only then is the fallback parse used.
            RegexMatch match = TextRegex.match(logPattern, line);
            ParsedLogLine parsed;
            if (match != null) {
                // Group 0 is the whole match, so indices 1, 2 and 3 give time, tag and message.
                String time = (String) ((ListWrapper) match.groupValues()).get(1);
                String tag = (String) ((ListWrapper) match.groupValues()).get(2);
                String message = (String) ((ListWrapper) match.groupValues()).get(3);
                parsed = new ParsedLogLine(time, tag, message);
            } else {
                // Lines that do not match the logcat format fall back to "tag: message", with the tag capped at 20 chars.
                int separator = StringsKt.indexOf(line, ": ", 0, false);
                // For "ServiceManager: ready" separator is 14, giving tag "ServiceManager" and
                // message "ready"; a separator at 25 keeps only the first 20 characters as tag. A
                // separator of 0 or -1 (a line starting with ": " or holding none) yields tag
                // "Log" with the whole line as message.
                if (separator > 0) {
                    String tag = line.substring(0, separator > 20 ? 20 : separator);
                    int messageStart = separator + 2;
                    String message = line.substring(messageStart > line.length() ? line.length() : messageStart);
                    parsed = new ParsedLogLine("", tag, message);
                } else {
                    parsed = new ParsedLogLine("", "Log", line);
                }
            }
            long levelColor = levelColor(level, composer);
            Surfaces.surface(LayoutHelpers.padSymmetric(SizeKt.fillMaxWidth(modifier, 1.0f), Spacing.horizontal, 4), ShapeStyles.defaults.lineShape, ((Palette) composer.consume(Themes.localPalette)).cardColor, 0L, 0.0f, 0.0f, ComposeLambdas.composableLambda(-962669535, new LogLineContent(levelColor, parsed, 0), composer), composer, 12582960, 120);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new LogRowLambda(line, modifier, changed);
        }
    }

    /**
     * Lays out the log body in a column that fills the space inside padding: search header, level
     * chips, a divider at half alpha, then one of three states. loading wins, so Spinner shows
     * even when lines is non-empty; otherwise an empty list gives the empty-state card and a
     * non-empty one a lazy column driven by listState.
     */
    public static final void LogContent(PaddingValues padding, String query, Function1 onQueryChange, Set levels, Function1 onToggleLevel, List lines, boolean loading, boolean appending, LazyListState listState, UiComposer composer, int changed) {
        composer.startRestartGroup(-1951933632);
        int dirty;
        // Nine parameters fill nine 3-bit slots, from bits 1-3 up to bits 25-27; each slot is
        // compared only when the caller left it zero.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(padding) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(query) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onQueryChange) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(levels) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onToggleLevel) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(lines) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedFlag(loading) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedFlag(appending) ? 8388608 : 4194304;
        }
        int flags = (0x6000000 & changed) == 0 ? dirty | (composer.changed(listState) ? 67108864 : 33554432) : dirty;
        // 0x2492493 keeps bit 0 and the low bit of each slot, and 38347922 (0x2492492) is the
        // pattern in which all nine slots read unchanged.
        if (composer.shouldExecute(flags & 1, (flags & 0x2492493) != 38347922)) {
            Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            Modifier modifier = PaddingKt.padding(fill, padding);
            MeasurePolicy policy = ColumnLayout.measurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeHelpers.setNodeValue(policy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeHelpers.setNodeValue(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeHelpers.setKeyHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeSupport.runHook(composer, NodeSetters.attach);
            ComposeHelpers.setNodeValue(materialized, composer, ComposeUiNode.Companion.getSetModifier());
            // flags >> 3 & 0x7e shifts the slots of query and onQueryChange from bits 4-9 down to
            // bits 1-6, the first two slots of Header; LevelFilter gets levels and onToggleLevel
            // from bits 10-15 the same way with a shift of 9.
            Header(query, onQueryChange, composer, flags >> 3 & 0x7e);
            LevelFilter(levels, onToggleLevel, composer, flags >> 9 & 0x7e);
            LayoutHelpers.divider(null, 0.0f, ColorMath.withAlpha(0.5f, ((Palette) composer.consume(Themes.localPalette)).dividerColor), composer, 0);
            if (loading) {
                composer.startReplaceGroup(-2036668297);
                Spinner(0, composer);
                composer.end(false);
            } else if (lines.isEmpty()) {
                composer.startReplaceGroup(-2036666631);
                Loading(0, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1287890381);
                // The list content is rebuilt when lines is a different instance or when
                // appending's slot (bits 22-24) reads 8388608, its changed value; because identity
                // is compared, an equal but new list instance also forces a rebuild.
                boolean invalid = composer.changedInstance(lines) | (flags & 0x1c00000) == 8388608;
                Object content = composer.rememberedValue();
                if (invalid || content == Composer.Companion.getEmpty()) {
                    content = new LogListContent(1, lines, appending);
                    composer.updateRememberedValue(content);
                }
                // flags >> 21 & 0x70 moves listState's slot from bits 25-27 down to bits 4-6, its
                // position as the second lazyColumn argument.
                LazyLists.lazyColumn(fill, listState, null, null, null, null, false, null, (Function1) content, composer, flags >> 21 & 0x70 | 6);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new LogContentRestartLambda(padding, query, onQueryChange, levels, onToggleLevel, lines, loading, appending, listState, changed);
        }
    }

    /**
     * Wraps the search content in a control-coloured surface padded by Spacing.horizontal at the
     * sides and 8 above and below; the content lambda receives query and onQueryChange.
     */
    public static final void Header(String query, Function1 onQueryChange, UiComposer composer, int changed) {
        composer.startRestartGroup(112581990);
        int flags;
        if ((changed & 6) == 0) {
            flags = (composer.changed(query) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.changedInstance(onQueryChange) ? 32 : 16;
        }
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            Surfaces.surface(LayoutHelpers.padSymmetric(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), Spacing.horizontal, 8), ShapeStyles.defaults.headerShape, ((Palette) composer.consume(Themes.localPalette)).controlColor, 0L, 0.0f, 0.0f, ComposeLambdas.composableLambda(1434796225, new LogRowLambda(query, onQueryChange, 18), composer), composer, 12582966, 120);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new FilterRestartLambda(changed, 7, query, onQueryChange);
        }
    }

    /**
     * Holds all screen state, wires the paging and action callbacks, filters entries and hands the
     * result to a scaffold: the top bar gets onBack and two action callbacks, and the body gets
     * the filtered list, the filter state and the flags.
     */
    public static final void LogScreen(Function1 onBack, UiComposer composer, int changed) {
        composer.startRestartGroup(1388228950);
        int flags = changed | (composer.changedInstance(onBack) ? 4 : 2);
        // With one parameter, mask 3 and value 2 mean the body can be skipped only when onBack is
        // unchanged and bit 0 is clear.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Each remembered value below takes the next slot in a fixed order; adding, removing
            // or conditionally skipping one shifts every later slot and hands stored values to the
            // wrong reads, so new state must keep its place in the sequence.
            Object scopeValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeValue == empty) {
                // Scope and database are remembered without keys, so they are created on first
                // composition only and kept afterwards.
                scopeValue = ComposeEffects.rememberCoroutineScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            Object databaseValue = composer.rememberedValue();
            if (databaseValue == empty) {
                databaseValue = AppDatabase.get(context);
                composer.updateRememberedValue(databaseValue);
            }
            AppDatabase database = (AppDatabase) databaseValue;
            Object entriesValue = composer.rememberedValue();
            if (entriesValue == empty) {
                // Entries start empty, loading and loadingMore false and hasMore true, so hasMore
                // is already true before any page has been read.
                entriesValue = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(entriesValue);
            }
            MutableState entries = (MutableState) entriesValue;
            Object loadingValue = composer.rememberedValue();
            if (loadingValue == empty) {
                loadingValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(loadingValue);
            }
            MutableState loading = (MutableState) loadingValue;
            Object loadingMoreValue = composer.rememberedValue();
            if (loadingMoreValue == empty) {
                loadingMoreValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(loadingMoreValue);
            }
            MutableState loadingMore = (MutableState) loadingMoreValue;
            Object hasMoreValue = composer.rememberedValue();
            if (hasMoreValue == empty) {
                hasMoreValue = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(hasMoreValue);
            }
            MutableState hasMore = (MutableState) hasMoreValue;
            LazyListState listState = ListScrollStates.remember(composer);
            // 2 is Configuration.ORIENTATION_LANDSCAPE; the flag is computed on every run rather
            // than remembered, so a rotation reaches the body lambda.
            boolean landscape = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).orientation == 2;
            Object preferencesValue = composer.rememberedValue();
            if (preferencesValue == empty) {
                preferencesValue = StellarSettings.preferences;
                // When StellarSettings.preferences is null, an InMemoryPreferences instance is remembered
                // instead, so the getString calls below never run on null.
                if (preferencesValue == null) {
                    preferencesValue = new InMemoryPreferences();
                }
                composer.updateRememberedValue(preferencesValue);
            }
            SharedPreferences sharedPreferences = (SharedPreferences) preferencesValue;
            Object levelsValue = composer.rememberedValue();
            if (levelsValue == empty) {
                // A saved selection is a comma-separated letter list: "E,W," becomes {E, W}, and
                // an empty string gives an empty set, so only lines without a recognised level
                // pass the filter. With no saved value, the shared levelNames set with all five
                // letters is selected.
                String string = sharedPreferences.getString("logs_selected_levels", null);
                Set set;
                if (string != null) {
                    Iterable parts = StringsKt.split(string, new char[]{','}, false, 0);
                    ArrayList nonEmpty = new ArrayList<>();
                    for (Object part : parts) {
                        if (((String) part).length() > 0) {
                            nonEmpty.add(part);
                        }
                    }
                    set = CollectionsKt.toSet(nonEmpty);
                } else {
                    set = levelNames;
                }
                levelsValue = SnapshotStateKt.mutableStateOf(set, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(levelsValue);
            }
            MutableState selectedLevels = (MutableState) levelsValue;
            Object queryValue = composer.rememberedValue();
            if (queryValue == empty) {
                String savedQuery = sharedPreferences.getString("logs_search_query", "");
                queryValue = SnapshotStateKt.mutableStateOf(savedQuery != null ? savedQuery : "", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(queryValue);
            }
            MutableState searchQuery = (MutableState) queryValue;
            boolean preferencesChanged = composer.changedInstance(sharedPreferences);
            Object toggleValue = composer.rememberedValue();
            // The toggle callback captures preferences and the level state, and is rebuilt only
            // when the preferences instance changes.
            if (preferencesChanged || toggleValue == empty) {
                toggleValue = new LevelSelectionLambda(sharedPreferences, selectedLevels, 2);
                composer.updateRememberedValue(toggleValue);
            }
            Function1 onToggleLevel = (Function1) toggleValue;
            List currentEntries = (List) entries.getValue();
            Set currentLevels = (Set) selectedLevels.getValue();
            String currentQuery = (String) searchQuery.getValue();
            // The filtered list is recomputed when entries, the level set or the query differs
            // from the previous run; the non-short-circuit | runs all three changed calls every
            // time, which keeps their slot positions fixed.
            boolean inputsChanged = composer.changed(currentEntries) | composer.changed(currentLevels);
            boolean filterInvalid = composer.changed(currentQuery) | inputsChanged;
            Object filteredValue = composer.rememberedValue();
            if (filterInvalid || filteredValue == empty) {
                Iterable allEntries = (List) entries.getValue();
                ArrayList filtered = new ArrayList<>();
                filteredValue = filtered;
                for (Object entry : allEntries) {
                    String text = ((LogEntry) entry).text;
                    String level;
                    if (StringsKt.contains(text, " E/", false)) {
                        level = "E";
                    } else if (StringsKt.contains(text, " W/", false)) {
                        level = "W";
                    } else if (StringsKt.contains(text, " I/", false)) {
                        level = "I";
                    } else if (StringsKt.contains(text, " D/", false)) {
                        level = "D";
                    } else if (StringsKt.contains(text, " V/", false)) {
                        level = "V";
                    } else {
                        level = "?";
                    }
                    // Lines without a recognised level are always shown.
                    boolean levelShown = ((Set) selectedLevels.getValue()).contains(level) || level.equals("?");
                    boolean queryMatches = ((String) searchQuery.getValue()).length() == 0 || StringsKt.contains(text, (String) searchQuery.getValue(), true);
                    if (levelShown && queryMatches) {
                        filtered.add(entry);
                    }
                }
                // A new ArrayList is stored on each recompute, so whatever receives visibleEntries
                // sees a new instance whenever the filter inputs change.
                composer.updateRememberedValue(filteredValue);
            }
            List visibleEntries = (List) filteredValue;
            Object sourceValue = composer.rememberedValue();
            if (sourceValue == empty) {
                // source starts as null and the same MutableState is handed to the refresh,
                // load-more, database and scroll actions.
                sourceValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(sourceValue);
            }
            MutableState source = (MutableState) sourceValue;
            // Refresh, load-more and database actions are rebuilt when the coroutine scope,
            // database or context instance changes; load-more is not keyed on context.
            boolean refreshInvalid = composer.changedInstance(coroutineScope) | composer.changedInstance(database) | composer.changedInstance(context);
            Object refreshValue = composer.rememberedValue();
            if (refreshInvalid || refreshValue == empty) {
                RefreshAction refresh = new RefreshAction(coroutineScope, loading, hasMore, source, database, entries, context);
                composer.updateRememberedValue(refresh);
                refreshValue = refresh;
            }
            Function1 onRefresh = (Function1) refreshValue;
            boolean loadMoreInvalid = composer.changedInstance(coroutineScope) | composer.changedInstance(database);
            Object loadMoreValue = composer.rememberedValue();
            if (loadMoreInvalid || loadMoreValue == empty) {
                LogLoadAction loadAction = new LogLoadAction(coroutineScope, loadingMore, hasMore, entries, database, source, 1);
                composer.updateRememberedValue(loadAction);
                loadMoreValue = loadAction;
            }
            Function1 onLoadMore = (Function1) loadMoreValue;
            boolean databaseActionInvalid = composer.changedInstance(coroutineScope) | composer.changedInstance(database) | composer.changedInstance(context);
            Object databaseActionValue = composer.rememberedValue();
            if (databaseActionInvalid || databaseActionValue == empty) {
                databaseActionValue = new DatabaseLogAction(coroutineScope, context, database, entries, source);
                composer.updateRememberedValue(databaseActionValue);
            }
            Function1 onDatabaseAction = (Function1) databaseActionValue;
            boolean contextChanged = composer.changedInstance(context);
            Object contextActionValue = composer.rememberedValue();
            if (contextChanged || contextActionValue == empty) {
                // This action is keyed on context alone and receives entries but not source or the
                // database.
                contextActionValue = new ContextLogAction(context, entries, 0);
                composer.updateRememberedValue(contextActionValue);
            }
            Function1 onContextAction = (Function1) contextActionValue;
            boolean refreshChanged = composer.changed(onRefresh);
            Object initialLoadValue = composer.rememberedValue();
            // The initial-load effect wraps onRefresh and is rebuilt when onRefresh changes, while
            // the effect itself is launched with Unit as key, a key that never differs between
            // runs.
            if (refreshChanged || initialLoadValue == empty) {
                initialLoadValue = new InitialLoadEffect(onRefresh, null, 0);
                composer.updateRememberedValue(initialLoadValue);
            }
            SuspendAction initialLoad = (SuspendAction) initialLoadValue;
            Unit unit = Unit.INSTANCE;
            ComposeEffects.launchedEffect(unit, composer, initialLoad);
            boolean listStateChanged = composer.changed(listState);
            Object scrollValue = composer.rememberedValue();
            if (listStateChanged || scrollValue == empty) {
                // The scroll effect shares loading, source, entries and hasMore with the refresh
                // path and is also launched with the Unit key.
                scrollValue = new ScrollEffect(listState, loading, source, entries, hasMore, null);
                composer.updateRememberedValue(scrollValue);
            }
            ComposeEffects.launchedEffect(unit, composer, (SuspendAction) scrollValue);
            Set levelsKey = (Set) selectedLevels.getValue();
            String queryKey = (String) searchQuery.getValue();
            boolean listStateChanged2 = composer.changed(listState);
            Object scrollToTopValue = composer.rememberedValue();
            if (listStateChanged2 || scrollToTopValue == empty) {
                scrollToTopValue = new ScrollToTopEffect(listState, null);
                composer.updateRememberedValue(scrollToTopValue);
            }
            // Keyed on the current level set and query, this effect is tied to filter changes; the
            // ScrollToTopEffect itself only holds listState.
            ComposeEffects.keyedEffect(levelsKey, queryKey, (SuspendAction) scrollToTopValue, composer);
            Boolean hasMoreKey = (Boolean) hasMore.getValue();
            boolean autoLoadInvalid = composer.changed(listState) | composer.changed(onLoadMore);
            Object autoLoadValue = composer.rememberedValue();
            if (autoLoadInvalid || autoLoadValue == empty) {
                autoLoadValue = new AutoLoadEffect(listState, onLoadMore, hasMore, loadingMore, null, 8);
                composer.updateRememberedValue(autoLoadValue);
            }
            // Keyed on listState and the current hasMore value, so a flip of hasMore gives a new
            // key; the effect receives onLoadMore and the hasMore and loadingMore states.
            ComposeEffects.keyedEffect(listState, hasMoreKey, (SuspendAction) autoLoadValue, composer);
            DefaultInsets insets = new DefaultInsets();
            // The top bar lambda gets onContextAction before onDatabaseAction, the order in which
            // LogTopBar takes its first and second action.
            Scaffolds.scaffold(null, ComposeLambdas.composableLambda(245766170, new TopBarLambda(onBack, onContextAction, onDatabaseAction), composer), null, null, null, 0, 0L, 0L, insets,
                    ComposeLambdas.composableLambda(383385701, new LogBodyLambda(landscape, sharedPreferences, onToggleLevel, visibleEntries, listState, searchQuery, selectedLevels, loading, loadingMore), composer), composer, 805306416, 253);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new NavigationLambda(changed, 5, onBack);
        }
    }

    /**
     * Shows a title bar with the logs title string, a navigation slot that calls onBack and an
     * action slot built from the two action callbacks.
     */
    public static final void LogTopBar(Function1 onBack, Function1 onFirstAction, Function1 onSecondAction, UiComposer composer, int changed) {
        composer.startRestartGroup(-685083284);
        int flags = (composer.changedInstance(onBack) ? 4 : 2) | changed | (composer.changedInstance(onFirstAction) ? 32 : 16) | (composer.changedInstance(onSecondAction) ? 256 : 128);
        // Mask 0x93 and value 146 (2 + 16 + 128) allow skipping only when all three callbacks are
        // unchanged and bit 0 is clear.
        if (composer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            TopBars.titleBar(ComposeHelpers.stringResource(R.string.stellar_logs_title, composer), ComposeLambdas.composableLambda(885988877, new NavigationLambda(4, onBack), composer), ComposeLambdas.composableLambda(-562017970, new ButtonRowLambda(onFirstAction, onSecondAction), composer), composer, 432, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TopBarLambda(onBack, onFirstAction, onSecondAction, changed);
        }
    }

    /**
     * Row of two clickable control-coloured surfaces with fixed contents, each followed by an
     * 8-unit spacer, including a trailing one after the second.
     */
    public static final void LogButtons(Function1 onFirst, Function1 onSecond, UiComposer composer, int changed) {
        composer.startRestartGroup(-352424047);
        int flags = changed | (composer.changedInstance(onFirst) ? 4 : 2) | (composer.changedInstance(onSecond) ? 32 : 16);
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            MeasurePolicy policy = RowLayout.measurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Modifier base = Modifier.Companion;
            Modifier materialized = ModifierMaterializer.materialize(composer, base);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeHelpers.setNodeValue(policy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeHelpers.setNodeValue(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeHelpers.setKeyHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeSupport.runHook(composer, NodeSetters.attach);
            ComposeHelpers.setNodeValue(materialized, composer, ComposeUiNode.Companion.getSetModifier());
            ShapeSet shapes = ShapeStyles.defaults;
            Shape buttonShape = shapes.buttonShape;
            CompositionLocal paletteKey = Themes.localPalette;
            // flags & 0xe passes onFirst's slot as the surface's first slot; flags >> 3 & 0xe
            // below does the same for onSecond from bits 4-6.
            Surfaces.clickableSurface(onFirst, null, false, buttonShape, ((Palette) composer.consume(paletteKey)).controlColor, 0L, 0.0f, 0.0f, null, null, ComposeLambdas.firstButtonContent, composer, flags & 0xe | 0xc00, 998);
            float gap = 8;
            Spacers.spacer(composer, SizeModifiers.width(base, gap));
            Surfaces.clickableSurface(onSecond, null, false, shapes.buttonShape, ((Palette) composer.consume(paletteKey)).controlColor, 0L, 0.0f, 0.0f, null, null, ComposeLambdas.secondButtonContent, composer, flags >> 3 & 0xe | 0xc00, 998);
            Spacers.spacer(composer, SizeModifiers.width(base, gap));
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ButtonRowLambda(onFirst, onSecond, changed);
        }
    }

    /**
     * Stores z boxed as a Boolean, the type held by the flags this file creates with
     * mutableStateOf(Boolean...).
     */
    public static final void setEnabled(MutableState state, boolean z) {
        state.setValue(Boolean.valueOf(z));
    }

    /**
     * Turns strings into LogEntry items whose id is built by Texts.prefixed from index + offset
     * and "database:"; with offset 100 and three strings the numbers used are 100, 101 and 102.
     */
    public static final ArrayList toLogEntries(int offset, List list) {
        ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int next = index + 1;
            // index goes negative only after more than Integer.MAX_VALUE elements;
            // throwIndexOverflow then throws, so the throw null after it is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String text = (String) item;
            entries.add(new LogEntry(Texts.prefixed(index + offset, "database:"), text));
            index = next;
        }
        return entries;
    }

    /**
     * Gives each service string the id "service:<n>:<name>", where n counts its earlier
     * occurrences, so duplicates stay distinct: ["a", "b", "a"] yields service:0:a, service:0:b
     * and service:1:a. The map is local, so counting restarts on each call.
     */
    public static final ListWrapper tagServices(List list) {
        LinkedHashMap counts = new LinkedHashMap<>();
        ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (String service : (List<String>) list) {
            int intValue = ((Number) counts.getOrDefault(service, 0)).intValue();
            counts.put(service, intValue + 1);
            entries.add(new LogEntry("service:" + intValue + ":" + service, service));
        }
        return new ListWrapper(1, entries);
    }
}
