/*
 * Supplies three Compose row contents as one Function3, chosen by mode. Mode 0 is a plain text
 * label; mode 1 is a full-width, centered row with a bold label in the theme's onDanger color; any
 * other mode is an 18-unit icon, then a spacer, then a text label. Each case casts its arguments
 * to a RowScope, the UiComposer and the changed bitmask, then either emits its nodes or asks the
 * composer to skip the group. The dark flag only switches which group key and string id each case
 * reads.
 */
package roro.stellar;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ContentLambda implements Function3 {

    /**
     * In every mode this only selects between two group keys and two string ids; it never changes
     * layout or color.
     */
    public final boolean dark;
    public final int mode;

    public ContentLambda(int mode, boolean dark) {
        this.mode = mode;
        this.dark = dark;
    }


    @Override 
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        switch (mode) {
          case 0: {
              RowScope scope = (RowScope) scopeObj;
              UiComposer composer = (UiComposer) composerObj;
              int changed = ((Integer) changedObj).intValue();
              // Bits 1 and 16 of changed are tested together: 16 alone gives false, while 0 or 17
              // gives true. That result and bit 1 decide whether shouldExecute lets the content
              // emit.
              boolean hasSkippableBits = (changed & 17) != 16;
              if (composer.shouldExecute(changed & 1, hasSkippableBits)) {
                  int groupKey = dark
                ? 413871159
                : 413872373;
                  int labelRes = dark
                ? 2131689985
                : 2131690032;
                  // The label comes from groupString with the chosen key and id, and is passed to
                  // text with every other text argument left null or zero.
                  TextViews.text(StringUtils.groupString(composer, groupKey, labelRes, composer, false), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
              } else {
                  // When execution is refused, skipGroup moves the composer past this content
                  // without emitting anything.
                  composer.skipGroup();
              }

              return Unit.INSTANCE;
          }
          case 1: {
              // A button label, so its scope is the button's row.
              RowScope scope = (RowScope) scopeObj;
              UiComposer composer = (UiComposer) composerObj;
              int changed = ((Integer) changedObj).intValue();
              boolean hasSkippableBits = (changed & 17) != 16;
              if (composer.shouldExecute(changed & 1, hasSkippableBits)) {
                  // The row fills the available width and gets 16 padding, and its measure policy
                  // centers the children horizontally and vertically.
                  Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                  modifier = PaddingModifiers.padding(modifier, 16);
                  MeasurePolicy measurePolicy = RowLayout.measurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
                  // The key hash, the current locals and the materialized modifier are gathered
                  // before startNode, then written into the node once it exists.
                  int compoundKeyHash = Long.hashCode(composer.compoundKey);
                  CompositionLocalMap composition = composer.currentLocals();
                  Modifier composedModifier = ModifierMaterializer.materialize(composer, modifier);
                  Function0 factory = ComposeUiNode.Companion.getConstructor();
                  composer.startNode();
                  // While inserting, a new node is built from the ComposeUiNode constructor;
                  // otherwise the existing node at this position is reused.
                  if (composer.inserting) {
                      composer.createNode(factory);
                  } else {
                      composer.useNode();
                  }

                  // These five calls run after the composer.inserting branch and before the label is read
                  // and composer.endGroup(true) is called.
                  ComposeHelpers.setNodeValue(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                  ComposeHelpers.setNodeValue(composition, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                  ComposeHelpers.setKeyHash(composer, compoundKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                  ComposeHelpers.applyUpdate(composer, NodeSetters.attach);
                  ComposeHelpers.setNodeValue(composedModifier, composer, ComposeUiNode.Companion.getSetModifier());
                  int groupKey = dark
                ? 855412142
                : 855413275;
                  int titleRes = dark
                ? 2131689649
                : 2131689650;
                  String label = StringUtils.groupString(composer, groupKey, titleRes, composer, false);
                  Typography typography = (Typography) composer.readLocal(TypographyKt.getLocalTypography());
                  TextStyle textStyle = typography.getLabelLarge();
                  // Text color comes from the onDanger entry of the ThemeColors local. The style
                  // comes from labelLarge, made bold.
                  ThemeColors colors = (ThemeColors) composer.readLocal(LocalThemeColors.key);
                  long color = colors.onDanger;
                  TextViews.text(label, null, color, 0L, FontWeight.Companion.getBold(), null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 1572864, 0, 131002);
                  // endGroup(true) pairs with the startNode call above and closes the row node
                  // after its label.
                  composer.endGroup(true);
              } else {
                  composer.skipGroup();
              }

              return Unit.INSTANCE;
          }
          // Any mode besides 0 and 1 lays out an icon, a gap and a description in sequence.
          default: {
              RowScope scope = (RowScope) scopeObj;
              UiComposer composer = (UiComposer) composerObj;
              int changed = ((Integer) changedObj).intValue();
              boolean hasSkippableBits = (changed & 17) != 16;
              if (composer.shouldExecute(changed & 1, hasSkippableBits)) {
                  ImageVector foregroundView = xr1.v();
                  Modifier.Companion modifier = Modifier.Companion;
                  // The ImageVector from xr1.v is passed to g61.a together with an 18 size
                  // modifier.
                  Modifier foregroundModifier = SizeModifiers.size(modifier, 18);
                  g61.a(foregroundView, null, foregroundModifier, 0L, composer, 432, 8);
          
                  // An 8-wide spacer separates the icon from the text.
                  Spacers.spacer(composer, SizeModifiers.width(modifier, 8));

                  int groupKey = dark
                ? -1826573092
                : -1826571840;
                  int labelRes = dark
                ? 2131689610
                : 2131689608;
                  String desc = StringUtils.groupString(composer, groupKey, labelRes, composer, false);
                  Modifier textModifier = PaddingModifiers.paddingSides(modifier, 0.0F, 4, 1);
                  TextViews.text(desc, textModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140);
              } else {
                  composer.skipGroup();
              }

              return Unit.INSTANCE;
          }
        }
    }

}
