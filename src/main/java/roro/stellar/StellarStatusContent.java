package roro.stellar;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable status content implemented as a Function2 that takes a composer and its changed
 * flags. Mode 0 draws a surface 85% of the width wide and fills it with a mode-1 copy of this
 * object; any other mode draws the card body. The body is a scrolling, padded, centered column
 * holding an icon box, a bold heading, a message with the title highlighted and a source label
 * chosen by tag, and a full-width button column. Each button runs a remembered callback built from
 * content. The second button appears only for certain tags, and the last uses the danger color and
 * depends on enabled.
 */
public final class StellarStatusContent implements Function2 {
    public final int mode;
    public final String tag;
    public final String title;
    public final Function2 content;
    public final boolean enabled;
    public final String stellarAction;
    public final String shizukuAction;

    /**
     * mode selects which part is rendered; every other field is passed unchanged into the mode-1
     * copy that the surface hosts.
     */
    public StellarStatusContent(String tag, String title, Function2 content, boolean enabled, String stellarAction, String shizukuAction, int mode) {
        this.mode = mode;
        this.tag = tag;
        this.title = title;
        this.content = content;
        this.enabled = enabled;
        this.stellarAction = stellarAction;
        this.shizukuAction = shizukuAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                UiComposer composer = (UiComposer) obj;
                int changedFlags = (Integer) obj2;
                // When the low two bits of changedFlags equal 2, the second argument is false. If
                // shouldExecute declines, skipGroup keeps the output of the previous composition.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // The mode-1 copy is wrapped as a composable lambda under a fixed key and
                    // composed inside the surface, whose color comes from LocalThemeColors.
                    SurfaceBox.render(SizeModifiers.wrapContent(SizeKt.fillMaxWidth(Modifier.Companion, 0.85f)), ShapeDefaults.shapes.cardShape, ((ThemeColors) composer.readLocal(LocalThemeColors.key)).surfaceColor, 0L, 0.0f, 0.0f, ComposeUtils.composableLambda(-826772092, new StellarStatusContent(this.tag, this.title, this.content, this.enabled, this.stellarAction, this.shizukuAction, 1), composer), composer, 12582966, 120);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                String title = this.title;
                UiComposer composer2 = (UiComposer) obj;
                int changedFlags2 = (Integer) obj2;
                if (composer2.shouldExecute(changedFlags2 & 1, (changedFlags2 & 3) != 2)) {
                    Modifier.Companion modifierRoot = Modifier.Companion;
                    // The modifier chain fills the width, then scrolls vertically with a
                    // remembered scroll state, then pads by 24, so the padding lies inside the
                    // scrolled content.
                    Modifier columnModifier = PaddingModifiers.padding(ScrollKt.verticalScroll(SizeKt.fillMaxWidth(modifierRoot, 1.0f), ComposeUtils.rememberScroll(composer2), true, null, false), 24);
                    Alignment.Horizontal centered = Alignment.Companion.getCenterHorizontally();
                    // The outer column spaces its children 20 apart and centers them horizontally.
                    MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(20), centered, composer2, 54);
                    int keyHash = Long.hashCode(composer2.compoundKey);
                    CompositionLocalMap locals = composer2.currentLocals();
                    Modifier materialized = ModifierMaterializer.materialize(composer2, columnModifier);
                    Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                    // Each layout node follows the same order. It starts the node, creates it
                    // while inserting or reuses it on recomposition, then sets the measure policy,
                    // composition locals, compound key hash, attach step and modifier before any
                    // children. endGroup(true) closes the node.
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeConstructor);
                    } else {
                        composer2.useNode();
                    }
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeHelpers.setNodeValue(columnPolicy, composer2, setPolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeHelpers.setNodeValue(locals, composer2, setLocals);
                    Integer boxedKeyHash = keyHash;
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeHelpers.setKeyHash(composer2, boxedKeyHash, setKeyHash);
                    Function1 attach = NodeSetters.attach;
                    ComposeHelpers.applyUpdate(composer2, attach);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeHelpers.setNodeValue(materialized, composer2, setModifier);
                    Modifier iconSize = SizeModifiers.size(modifierRoot, 72);
                    // The shapes are read once: iconShape clips the icon box, and buttonShape is
                    // shared by all three buttons.
                    ShapeSet shapes = ShapeDefaults.shapes;
                    Shape iconShape = shapes.iconShape;
                    Shape buttonShape = shapes.buttonShape;
                    // The box is clipped to the icon shape before the container color is painted,
                    // so the fill follows the clipped outline.
                    Modifier iconBox = BackgroundModifiers.background(ClipKt.clip(iconSize, iconShape), ColorSchemes.current(composer2).container, RectangleShapeKt.getRectangleShape());
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int iconKeyHash = Long.hashCode(composer2.compoundKey);
                    CompositionLocalMap iconLocals = composer2.currentLocals();
                    Modifier iconMaterialized = ModifierMaterializer.materialize(composer2, iconBox);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeConstructor);
                    } else {
                        composer2.useNode();
                    }
                    ComposeHelpers.setNodeValue(boxPolicy, composer2, setPolicy);
                    ComposeHelpers.setNodeValue(iconLocals, composer2, setLocals);
                    NodeKeys.updateKeyHash(iconKeyHash, composer2, setKeyHash, composer2, attach);
                    ComposeHelpers.setNodeValue(iconMaterialized, composer2, setModifier);
                    // The image is drawn at size 48 inside the size-72 box and centered by the
                    // box's measure policy.
                    StringUtils2.image(ResourcePainters.painter(2131165347, composer2), SizeModifiers.size(modifierRoot, 48), null, null, 0.0f, composer2, 440);
                    // Closing the icon box here makes the text column that follows its sibling
                    // inside the outer column.
                    composer2.endGroup(true);
                    // The text column centers the heading and message and spaces them 8 apart.
                    MeasurePolicy textPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(8), centered, composer2, 54);
                    int textKeyHash = Long.hashCode(composer2.compoundKey);
                    CompositionLocalMap textLocals = composer2.currentLocals();
                    Modifier textMaterialized = ModifierMaterializer.materialize(composer2, modifierRoot);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeConstructor);
                    } else {
                        composer2.useNode();
                    }
                    ComposeHelpers.setNodeValue(textPolicy, composer2, setPolicy);
                    ComposeHelpers.setNodeValue(textLocals, composer2, setLocals);
                    NodeKeys.updateKeyHash(textKeyHash, composer2, setKeyHash, composer2, attach);
                    ComposeHelpers.setNodeValue(textMaterialized, composer2, setModifier);
                    String heading = ComposeHelpers.stringResource(2131689962, composer2);
                    CompositionLocal typographyKey = TypographyKt.getLocalTypography();
                    TextStyle headingStyle = ((Typography) composer2.readLocal(typographyKey)).getTitleLarge();
                    FontWeight bold = FontWeight.Companion.getBold();
                    TextViews.text(heading, null, 0L, 0L, bold, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, headingStyle, composer2, 1572864, 0, 129982);
                    String source = this.tag;
                    int groupKey;
                    int labelRes;
                    String sourceLabel;
                    // The source label depends on tag. "stellar" and "follow_stellar_startup" each
                    // read a fixed string in their own group, and any other tag is formatted into
                    // a string with the tag as argument. Separate group keys keep the composer's
                    // slots apart when the tag changes between compositions.
                    if (source.equals("stellar")) {
                        groupKey = 819706919;
                        labelRes = 2131689964;
                        sourceLabel = StringUtils.groupString(composer2, groupKey, labelRes, composer2, false);
                    } else if (!source.equals("follow_stellar_startup")) {
                        composer2.startGroup(819714355);
                        sourceLabel = ComposeHelpers.formattedString(2131689963, new Object[]{source}, composer2);
                        composer2.endGroup(false);
                    } else {
                        groupKey = 819711690;
                        labelRes = 2131689961;
                        sourceLabel = StringUtils.groupString(composer2, groupKey, labelRes, composer2, false);
                    }
                    composer2.startGroup(819718432);
                    AnnotatedBuilder builder = new AnnotatedBuilder();
                    String prefix = ComposeHelpers.stringResource(2131689958, composer2);
                    StringBuilder text = builder.text;
                    text.append(prefix);
                    long primary = ColorSchemes.current(composer2).primary;
                    // The highlight uses the primary color and bold weight.
                    SpanStyling highlight = new SpanStyling(primary, 0L, bold, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530);
                    // The range opens at the current text length, right after the prefix, and the
                    // finally block pops it by index once the title is appended. The source label
                    // appended afterwards therefore falls outside it: a 10-character prefix and
                    // the title "Foo" give a range from 10 to 13.
                    StyleRange range = new StyleRange(highlight, text.length(), 0, 12);
                    ArrayList styles = builder.styles;
                    styles.add(range);
                    // The same range object is recorded in both the styles and the annotations
                    // lists.
                    builder.annotations.add(range);
                    int rangeIndex = styles.size() - 1;
                    StringBuilder appended;
                    try {
                        appended = text.append(title);
                    } finally {
                        builder.pop(rangeIndex);
                    }
                    appended.append(sourceLabel);
                    AnnotatedString message = builder.build();
                    composer2.endGroup(false);
                    TextStyle bodyStyle = ((Typography) composer2.readLocal(typographyKey)).getBodyMedium();
                    // The message uses bodyMedium with the secondary text color, in the same
                    // alignment as the heading.
                    TextViews.annotatedText(message, null, ColorSchemes.current(composer2).secondaryText, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, null, bodyStyle, composer2, 0);
                    // Closes the text column, so the button column becomes the next child of the
                    // outer column.
                    composer2.endGroup(true);
                    Modifier buttonColumn = SizeKt.fillMaxWidth(modifierRoot, 1.0f);
                    // The buttons stack from the start edge, 6 apart, across the full width.
                    MeasurePolicy buttonPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(6), Alignment.Companion.getStart(), composer2, 6);
                    int buttonKeyHash = Long.hashCode(composer2.compoundKey);
                    CompositionLocalMap buttonLocals = composer2.currentLocals();
                    Modifier buttonMaterialized = ModifierMaterializer.materialize(composer2, buttonColumn);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeConstructor);
                    } else {
                        composer2.useNode();
                    }
                    ComposeHelpers.setNodeValue(buttonPolicy, composer2, setPolicy);
                    ComposeHelpers.setNodeValue(buttonLocals, composer2, setLocals);
                    NodeKeys.updateKeyHash(buttonKeyHash, composer2, setKeyHash, composer2, attach);
                    ComposeHelpers.setNodeValue(buttonMaterialized, composer2, setModifier);
                    Function2 content = this.content;
                    boolean contentChanged = composer2.changed(content);
                    // The remembered slot holds the click callback and is compared with Composer's
                    // empty sentinel to detect a slot that has never been written.
                    Object remembered = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The callback is rebuilt only when content changed or the slot is empty, so
                    // recomposition otherwise reuses the same instance.
                    if (contentChanged || remembered == empty) {
                        remembered = new ContentActionCallback(1, content);
                        composer2.updateRemembered(remembered);
                    }
                    // The first button is always shown and is labelled with stellarAction.
                    // Mask 484: enabled, elevation, border, padding and interaction source are defaulted.
                    ComposeUtils.button((Function0) remembered, SizeKt.fillMaxWidth(modifierRoot, 1.0f), false, buttonShape, PermissionList.buttonColors(ColorSchemes.current(composer2).container, composer2), null, ComposeUtils.composableLambda(1803588908, new ActionLabelContent(0, this.stellarAction), composer2), composer2, 100666416, 484);
                    // The second button is emitted only for the tags "stellar" or "shizuku" or any
                    // tag ending in ":runtime". Other tags open an empty group under a different
                    // key, and both branches share the endGroup that follows.
                    if (!source.equals("stellar") && !source.equals("shizuku") && !source.endsWith(":runtime")) {
                        composer2.startGroup(1561222753);
                    } else {
                        composer2.startGroup(1573697835);
                        boolean secondChanged = composer2.changed(content);
                        Object secondRemembered = composer2.rememberedValue();
                        if (secondChanged || secondRemembered == empty) {
                            // Same caching rule as the first button, but the callback is built
                            // with selector 2 and the label comes from shizukuAction.
                            secondRemembered = new ContentActionCallback(2, content);
                            composer2.updateRemembered(secondRemembered);
                        }
                        ComposeUtils.button((Function0) secondRemembered, SizeKt.fillMaxWidth(modifierRoot, 1.0f), false, buttonShape, PermissionList.buttonColors(ColorSchemes.current(composer2).container, composer2), null, ComposeUtils.composableLambda(-1262284815, new ActionLabelContent(1, this.shizukuAction), composer2), composer2, 100666416, 484);
                    }
                    composer2.endGroup(false);
                    boolean contentChangedAgain = composer2.changed(content);
                    boolean enabled = this.enabled;
                    // The non-short-circuit | makes changedFlag(enabled) run even when content
                    // already changed, so the composer records enabled on every pass.
                    boolean toggleChanged = contentChangedAgain | composer2.changedFlag(enabled);
                    Object toggleRemembered = composer2.rememberedValue();
                    if (toggleChanged || toggleRemembered == empty) {
                        toggleRemembered = new ToggleActionCallback(1, content, enabled);
                        composer2.updateRemembered(toggleRemembered);
                    }
                    // The last button uses the danger color, and its label content is built from
                    // enabled.
                    ComposeUtils.button((Function0) toggleRemembered, SizeKt.fillMaxWidth(modifierRoot, 1.0f), false, buttonShape, PermissionList.buttonColors(ColorSchemes.current(composer2).danger, composer2), null, ComposeUtils.composableLambda(-1529906027, new ContentLambda(1, enabled), composer2), composer2, 100666416, 484);
                    // The first call closes the button column and the second closes the outer
                    // column opened at the top of the body.
                    composer2.endGroup(true);
                    composer2.endGroup(true);
                } else {
                    composer2.skipGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
