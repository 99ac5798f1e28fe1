/*
 * Renders a package list screen as a Compose content lambda that takes insets, a composer and
 * change flags. It picks one of four views: a centered title and body while not ready, an error
 * panel when loading failed, an empty panel when both loaded lists are empty, and otherwise a lazy
 * grid with two animated panels layered over it. The primary list comes from resultState and the
 * secondary from filterState, and both are filtered through PackageFilter.matches using
 * searchState. The filtered lists, the grid content and the transition factories are cached in the
 * composer's remembered slots, which are read in a fixed order on every pass. Every startGroup and
 * startReusableNode is closed by an endGroup within the same branch.
 */
package roro.stellar;

import android.content.pm.PackageManager;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import roro.stellar.manager.ui.theme.AppSpacing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PackageListScreen implements Function3 {
   /**
    * When false, only the centered not-ready panel is drawn, and none of the state holders is
    * read.
    */
   public final boolean isReady;
   /**
    * Holds a LoadResult or null; its status picks the branch, its data is the primary list and its
    * error feeds the failure message.
    */
   public final MutableState resultState;
   /**
    * Its LoadResult data becomes the secondary list; a null result or null data leaves that list
    * empty.
    */
   public final MutableState filterState;
   /**
    * Holds the query String; the state object itself, not the string, is what
    * PackageFilter.matches receives.
    */
   public final MutableState searchState;
   /**
    * Passed to PackageFilter.matches for every entry of both lists.
    */
   public final PackageManager packageManager;
   /**
    * Passed to GridCells.Fixed as the grid's column count.
    */
   public final int columnCount;
   /**
    * Passed to GridContent and part of the grid's change check, so flipping it rebuilds the grid
    * content.
    */
   public final boolean showHeader;
   /**
    * Shared by the grid content and the bottom overlay.
    */
   public final ItemCallback onItemClick;
   /**
    * Holds a Boolean that shows or hides both animated panels at once; it is also passed into the
    * grid, the section and the overlay.
    */
   public final MutableState expandedState;
   /**
    * Passed to the grid, the top section and the bottom overlay, so all three share one selection.
    */
   public final MutableState selectedState;

   public PackageListScreen(boolean isReady, MutableState resultState, MutableState filterState, MutableState searchState, PackageManager packageManager, int columnCount, boolean showHeader, ItemCallback onItemClick, MutableState expandedState, MutableState selectedState) {
      this.isReady = isReady;
      this.resultState = resultState;
      this.filterState = filterState;
      this.searchState = searchState;
      this.packageManager = packageManager;
      this.columnCount = columnCount;
      this.showHeader = showHeader;
      this.onItemClick = onItemClick;
      this.expandedState = expandedState;
      this.selectedState = selectedState;
   }

   /**
    * The arguments are the insets, the composer and the change flags, in that order. Always
    * returns Unit.INSTANCE.
    */
   @Override
   public final Object invoke(Object first, Object second, Object third) {
      Insets insets = (Insets) first;
      UiComposer composer = (UiComposer) second;
      // Unboxing the Integer means a null third argument throws here.
      int changedFlags = (Integer) third;
      Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
      Alignment boxAlign = Alignment.Companion.getCenter();
      // When neither of the bits masked by 6 is set, the caller gave no verdict on the insets, so
      // the composer is asked: 4 means changed and 2 means unchanged. For example, flags 0 with
      // unchanged insets become 2.
      if ((changedFlags & 6) == 0) {
         changedFlags |= composer.changed(insets) ? 4 : 2;
      }

      // After masking with 19, only a value of 18 (unchanged insets, bit 16 set, bit 1 clear)
      // gives shouldExecute a false second argument. Every other flag combination asks for the body to
      // run.
      if (composer.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
         Modifier.Companion modifier = Modifier.Companion;
         // Each branch opens its own group with a distinct key, so the composer can tell the
         // branches apart between passes.
         if (!this.isReady) {
            composer.startGroup(1757156512);
            // The box fills the screen, applies the insets and adds AppSpacing.topBarContentSpacing on top. The
            // empty and failure panels repeat this same box-and-column layout.
            Modifier outerModifier = PaddingModifiers.paddingParts(PaddingModifiers.withInsets(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), insets), 0.0F, AppSpacing.topBarContentSpacing, 0.0F, 0.0F, 13);
            // A box that centers its child, with minimum constraints not propagated.
            MeasurePolicy boxRule = BoxKt.maybeCachedBoxMeasurePolicy(boxAlign, false);
            // The composer's long compound key is folded to an int for the node's key hash.
            int boxKey = Long.hashCode(composer.compoundKey);
            CompositionLocalMap boxLocals = composer.currentLocals();
            Modifier boxModifier = ModifierMaterializer.materialize(composer, outerModifier);
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // Opens the box's node; a fresh node is created only while the composer is inserting,
            // and otherwise the existing one is reused.
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeConstructor);
            } else {
               composer.useNode();
            }

            // Applies the measure policy, the locals, the key hash and the materialized modifier
            // to the box node, in that order.
            Function2 measureSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeHelpers.setNodeValue(boxRule, composer, measureSetter);
            Function2 localsSetter = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeHelpers.setNodeValue(boxLocals, composer, localsSetter);
            Integer boxKeyValue = boxKey;
            Function2 keySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeHelpers.setKeyHash(composer, boxKeyValue, keySetter);
            Function1 keyApplier = NodeSetters.attach;
            ComposeHelpers.applyUpdate(composer, keyApplier);
            Function2 modifierSetter = ComposeUiNode.Companion.getSetModifier();
            ComposeHelpers.setNodeValue(boxModifier, composer, modifierSetter);
            Modifier columnOuter = PaddingModifiers.paddingSides(SizeKt.fillMaxWidth(modifier, 1.0F), 48, 0.0F, 2);
            // The column's children are spaced by Arrangements.spacedBy(24) and centered
            // horizontally.
            MeasurePolicy columnRule = ColumnLayout.measurePolicy(Arrangements.spacedBy(24), horizontalAlignment, composer, 54);
            int columnKey = Long.hashCode(composer.compoundKey);
            CompositionLocalMap columnLocals = composer.currentLocals();
            Modifier columnModifier = ModifierMaterializer.materialize(composer, columnOuter);
            // A second node nested inside the box, built with the same constructor.
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeConstructor);
            } else {
               composer.useNode();
            }

            ComposeHelpers.setNodeValue(columnRule, composer, measureSetter);
            ComposeHelpers.setNodeValue(columnLocals, composer, localsSetter);
            // Passes the same key setter and applier the box used, this time for the column's key.
            NodeKeys.updateKeyHash(columnKey, composer, keySetter, composer, keyApplier);
            ComposeHelpers.setNodeValue(columnModifier, composer, modifierSetter);
            // The title is bold headlineSmall in the theme's titleColor; the string comes from a
            // resource id.
            String title = ComposeHelpers.stringResource(2131690012, composer);
            CompositionLocal typeKey = TypographyKt.getLocalTypography();
            TextStyle titleStyle = ((Typography) composer.readLocal(typeKey)).getHeadlineSmall();
            FontWeight weight = FontWeight.Companion.getBold();
            CompositionLocal colorKey = LocalThemeColors.key;
            TextViews.text(title, null, ((ThemeColors) composer.readLocal(colorKey)).titleColor, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002);
            // The body fills the width and uses bodyMedium in the theme's secondaryText color.
            String body = ComposeHelpers.stringResource(2131690011, composer);
            TextStyle bodyStyle = ((Typography) composer.readLocal(typeKey)).getBodyMedium();
            long bodyColor = ((ThemeColors) composer.readLocal(colorKey)).secondaryText;
            TextViews.text(body, SizeKt.fillMaxWidth(modifier, 1.0F), bodyColor, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 130040);
            // The two endGroup(true) calls pair with the two startReusableNode calls above, and
            // endGroup(false) closes this branch's group.
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(false);
         } else {
            composer.startGroup(1759006220);
            MutableState resultState = this.resultState;
            // May be null; a null result yields a null status, and the branch then draws nothing.
            LoadResult result = (LoadResult) resultState.getValue();
            LoadResult.Status status;
            if (result != null) {
               status = result.status;
            } else {
               status = null;
            }

            int branch;
            if (status == null) {
               branch = -1;
            } else {
               // Turns the enum's ordinal into the branch number checked below through a lookup
               // table.
               branch = ResultStatusMapping.ordinals[status.ordinal()];
            }

            // 1: load failed, 2: loaded; any other mapped value has no branch.
            if (branch != -1) {
               if (branch != 1) {
                  if (branch != 2) {
                     // A mapped value other than 1 or 2 closes an empty group and then throws
                     // NoWhenBranchMatchedException.
                     composer.startGroup(2134952118);
                     composer.endGroup(false);
                     throw new NoWhenBranchMatchedException();
                  }

                  composer.startGroup(1760518741);
                  LoadResult loaded = (LoadResult) resultState.getValue();
                  // One empty list serves as the default for both lists.
                  List secondaryApps = CollectionsKt.emptyList();
                  List primaryApps;
                  // A null result or null data leaves the primary list empty.
                  if (loaded == null || (primaryApps = (List) loaded.data) == null) {
                     primaryApps = secondaryApps;
                  }

                  LoadResult filterResult = (LoadResult) this.filterState.getValue();
                  if (filterResult != null) {
                     List filterList = (List) filterResult.data;
                     if (filterList != null) {
                        secondaryApps = filterList;
                     }
                  }

                  MutableState search = this.searchState;
                  String query = (String) search.getValue();
                  // A non-short-circuit | so both changed calls run on every pass; skipping one
                  // would shift the composer's slots that later reads depend on.
                  boolean primaryChanged = composer.changed(primaryApps) | composer.changed(query);
                  // The four rememberedValue reads in this branch come back in call order, so they
                  // must not be reordered or made conditional.
                  Object cachedPrimary = composer.rememberedValue();
                  PackageManager packageManager = this.packageManager;
                  Object empty = Composer.Companion.getEmpty();
                  // Filtered lists are rebuilt only when the source list or the query changes.
                  if (primaryChanged || cachedPrimary == empty) {
                     ArrayList matches = new ArrayList<>();
                     cachedPrimary = matches;
                     Iterator iterator = primaryApps.iterator();

                     while (iterator.hasNext()) {
                        Object entry = iterator.next();
                        // Keeps source order; for example, five primary entries of which two match
                        // give a two-element list.
                        if (PackageFilter.matches(packageManager, search, (AppEntry) entry)) {
                           matches.add(entry);
                        }
                     }

                     // Stores the rebuilt list so the next pass reuses it while neither the list
                     // nor the query changes.
                     composer.updateRemembered(cachedPrimary);
                  }

                  List visiblePrimary = (List) cachedPrimary;
                  // The query is read again from the same state, so both lists are filtered
                  // against the same value within one pass.
                  String secondaryQuery = (String) search.getValue();
                  boolean listChanged = composer.changed(secondaryApps);
                  // Again both checks run regardless of the first result, keeping slot use the
                  // same on every pass.
                  boolean secondaryChanged = composer.changed(secondaryQuery) | listChanged;
                  Object cachedSecondary = composer.rememberedValue();
                  if (secondaryChanged || cachedSecondary == empty) {
                     ArrayList matches = new ArrayList<>();
                     cachedSecondary = matches;
                     Iterator iterator = secondaryApps.iterator();

                     while (iterator.hasNext()) {
                        Object entry = iterator.next();
                        if (PackageFilter.matches(packageManager, search, (AppEntry) entry)) {
                           matches.add(entry);
                        }
                     }

                     composer.updateRemembered(cachedSecondary);
                  }

                  List visibleSecondary = (List) cachedSecondary;
                  // Checks the unfiltered lists, so a search that matches nothing still reaches
                  // the grid branch, now with empty visible lists.
                  if (primaryApps.isEmpty() && secondaryApps.isEmpty()) {
                     // Same layout as the not-ready panel, but with different string resources.
                     composer.startGroup(1760932312);
                     Modifier outerModifier = PaddingModifiers.paddingParts(PaddingModifiers.withInsets(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), insets), 0.0F, AppSpacing.topBarContentSpacing, 0.0F, 0.0F, 13);
                     MeasurePolicy boxRule = BoxKt.maybeCachedBoxMeasurePolicy(boxAlign, false);
                     int boxKey = Long.hashCode(composer.compoundKey);
                     CompositionLocalMap boxLocals = composer.currentLocals();
                     Modifier boxModifier = ModifierMaterializer.materialize(composer, outerModifier);
                     Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                     composer.startReusableNode();
                     if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                     } else {
                        composer.useNode();
                     }

                     Function2 measureSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
                     ComposeHelpers.setNodeValue(boxRule, composer, measureSetter);
                     Function2 localsSetter = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                     ComposeHelpers.setNodeValue(boxLocals, composer, localsSetter);
                     Integer boxKeyValue = boxKey;
                     Function2 keySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                     ComposeHelpers.setKeyHash(composer, boxKeyValue, keySetter);
                     Function1 keyApplier = NodeSetters.attach;
                     ComposeHelpers.applyUpdate(composer, keyApplier);
                     Function2 modifierSetter = ComposeUiNode.Companion.getSetModifier();
                     ComposeHelpers.setNodeValue(boxModifier, composer, modifierSetter);
                     Modifier columnOuter = PaddingModifiers.paddingSides(SizeKt.fillMaxWidth(modifier, 1.0F), 48, 0.0F, 2);
                     MeasurePolicy columnRule = ColumnLayout.measurePolicy(Arrangements.spacedBy(24), horizontalAlignment, composer, 54);
                     int columnKey = Long.hashCode(composer.compoundKey);
                     CompositionLocalMap columnLocals = composer.currentLocals();
                     Modifier columnModifier = ModifierMaterializer.materialize(composer, columnOuter);
                     composer.startReusableNode();
                     if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                     } else {
                        composer.useNode();
                     }

                     ComposeHelpers.setNodeValue(columnRule, composer, measureSetter);
                     ComposeHelpers.setNodeValue(columnLocals, composer, localsSetter);
                     NodeKeys.updateKeyHash(columnKey, composer, keySetter, composer, keyApplier);
                     ComposeHelpers.setNodeValue(columnModifier, composer, modifierSetter);
                     String title = ComposeHelpers.stringResource(2131689925, composer);
                     CompositionLocal typeKey = TypographyKt.getLocalTypography();
                     TextStyle titleStyle = ((Typography) composer.readLocal(typeKey)).getHeadlineSmall();
                     FontWeight weight = FontWeight.Companion.getBold();
                     CompositionLocal colorKey = LocalThemeColors.key;
                     TextViews.text(title, null, ((ThemeColors) composer.readLocal(colorKey)).titleColor, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                             1572864, 0, 131002);
                     String body = ComposeHelpers.stringResource(2131689926, composer);
                     TextStyle bodyStyle = ((Typography) composer.readLocal(typeKey)).getBodyMedium();
                     long bodyColor = ((ThemeColors) composer.readLocal(colorKey)).secondaryText;
                     TextViews.text(body, SizeKt.fillMaxWidth(modifier, 1.0F), bodyColor, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 48,
                             0, 130040);
                     // Closes the column node, the box node and the empty-panel group, in that
                     // order.
                     composer.endGroup(true);
                     composer.endGroup(true);
                     composer.endGroup(false);
                  } else {
                     // A full-screen box aligned top-start holds the grid and the two animated
                     // panels, which are aligned within it.
                     composer.startGroup(1762878523);
                     // The same fill modifier also sizes the grid below.
                     Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                     MeasurePolicy rootRule = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                     int rootKey = Long.hashCode(composer.compoundKey);
                     CompositionLocalMap rootLocals = composer.currentLocals();
                     Modifier rootModifier = ModifierMaterializer.materialize(composer, fill);
                     Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                     composer.startReusableNode();
                     if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                     } else {
                        composer.useNode();
                     }

                     // Unlike the panels, the setters are fetched inline and the key is passed as
                     // an autoboxed int.
                     ComposeHelpers.setNodeValue(rootRule, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                     ComposeHelpers.setNodeValue(rootLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                     ComposeHelpers.setKeyHash(composer, rootKey, ComposeUiNode.Companion.getSetCompositeKeyHash());
                     ComposeHelpers.applyUpdate(composer, NodeSetters.attach);
                     ComposeHelpers.setNodeValue(rootModifier, composer, ComposeUiNode.Companion.getSetModifier());
                     BoxScope boxScope = BoxScopeInstance.INSTANCE;
                     int columns = this.columnCount;
                     // Fixed column count for the grid.
                     GridCells.Fixed cells = new GridCells.Fixed(columns);
                     // The inset top is stacked on AppSpacing.topBarContentSpacing. For example, an inset of 24
                     // with a top padding of 16 gives 40.
                     float top = insets.top() + AppSpacing.topBarContentSpacing;
                     // The bottom padding and both sides come from AppSpacing; in this branch the
                     // insets affect only the top.
                     float bottom = AppSpacing.screenBottomPadding;
                     float side = AppSpacing.screenHorizontalPadding;
                     PaddingValues contentPadding = PaddingModifiers.values(side, top, side, bottom);
                     // One 8 gap is used both between rows and between columns.
                     float gap = 8;
                     Arrangement.HorizontalOrVertical rowGap = Arrangements.spacedBy(gap);
                     Arrangement.HorizontalOrVertical columnGap = Arrangements.spacedBy(gap);
                     // The lists are compared by identity, so each rebuild of a filtered list also
                     // forces a new GridContent.
                     boolean contentChanged = composer.changedInstance(visiblePrimary) | composer.changed(columns);
                     boolean showHeader = this.showHeader;
                     // Uses | so all four checks run on every pass, keeping the slot order stable.
                     boolean anyChanged = contentChanged | composer.changedFlag(showHeader) | composer.changedInstance(visibleSecondary);
                     Object gridContent = composer.rememberedValue();
                     ItemCallback onItemClick = this.onItemClick;
                     MutableState expanded = this.expandedState;
                     MutableState selected = this.selectedState;
                     if (anyChanged || gridContent == empty) {
                        // Bundles everything the grid needs; it is passed to lazyGrid as its
                        // Function1 content.
                        gridContent = new GridContent(visiblePrimary, visibleSecondary, columns, showHeader, onItemClick, expanded, selected);
                        composer.updateRemembered(gridContent);
                     }

                     Grids.lazyGrid(cells, fill, null, contentPadding, columnGap, rowGap, null, false, null, (Function1) gridContent, composer, 1769520);
                     // Unboxing the Boolean means a null expanded value throws here.
                     boolean sectionVisible = (Boolean) expanded.getValue();
                     Object sectionEnterFactory = composer.rememberedValue();
                     // Created only while the slot is empty; with no change keys, the factory then
                     // lasts as long as this group does.
                     if (sectionEnterFactory == empty) {
                        sectionEnterFactory = new SlideOffset(9);
                        composer.updateRemembered(sectionEnterFactory);
                     }

                     EnterTransition sectionEnter = Animations.enter((Function1) sectionEnterFactory);
                     Object sectionExitFactory = composer.rememberedValue();
                     if (sectionExitFactory == empty) {
                        sectionExitFactory = new SlideOffset(10);
                        composer.updateRemembered(sectionExitFactory);
                     }

                     ExitTransition sectionExit = Animations.exit((Function1) sectionExitFactory);
                     // The section sits top-center and is shown while expanded is true.
                     Visibility.animated(sectionVisible, boxScope.align(Modifier.Companion, Alignment.Companion.getTopCenter()), sectionEnter, sectionExit, null,
                             ComposeUtils.composableLambda(-1099732297, new AppListSection(visiblePrimary, visibleSecondary, selected, expanded), composer), composer, 200064);
                     // Reads the same flag, so the overlay appears and disappears together with
                     // the top section.
                     boolean overlayVisible = (Boolean) expanded.getValue();
                     Object overlayEnterFactory = composer.rememberedValue();
                     if (overlayEnterFactory == empty) {
                        overlayEnterFactory = new SlideOffset(11);
                        composer.updateRemembered(overlayEnterFactory);
                     }

                     EnterTransition overlayEnter = Animations.enter((Function1) overlayEnterFactory);
                     Object overlayExitFactory = composer.rememberedValue();
                     if (overlayExitFactory == empty) {
                        overlayExitFactory = new SlideOffset(11);
                        composer.updateRemembered(overlayExitFactory);
                     }

                     ExitTransition overlayExit = Animations.exit((Function1) overlayExitFactory);
                     // The overlay sits bottom-center and also receives onItemClick, unlike the
                     // section.
                     Visibility.animated(overlayVisible, boxScope.align(Modifier.Companion, Alignment.Companion.getBottomCenter()), overlayEnter, overlayExit, null,
                             ComposeUtils.composableLambda(1761542688, new AppListOverlay(visiblePrimary, visibleSecondary, selected, onItemClick, expanded), composer), composer, 200064);
                     // Closes the root box node and then the content branch's group.
                     composer.endGroup(true);
                     composer.endGroup(false);
                  }

                  // Closes the loaded group opened before the lists were read.
                  composer.endGroup(false);
               } else {
                  // Failure panel: the same centered box-and-column layout, with a title in the
                  // theme's danger color.
                  composer.startGroup(1758568190);
                  Modifier outerModifier = PaddingModifiers.paddingParts(PaddingModifiers.withInsets(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), insets), 0.0F, AppSpacing.topBarContentSpacing, 0.0F, 0.0F, 13);
                  MeasurePolicy boxRule = BoxKt.maybeCachedBoxMeasurePolicy(boxAlign, false);
                  int boxKey = Long.hashCode(composer.compoundKey);
                  CompositionLocalMap boxLocals = composer.currentLocals();
                  Modifier boxModifier = ModifierMaterializer.materialize(composer, outerModifier);
                  Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(nodeConstructor);
                  } else {
                     composer.useNode();
                  }

                  Function2 measureSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
                  ComposeHelpers.setNodeValue(boxRule, composer, measureSetter);
                  Function2 localsSetter = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                  ComposeHelpers.setNodeValue(boxLocals, composer, localsSetter);
                  Integer boxKeyValue = boxKey;
                  Function2 keySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                  ComposeHelpers.setKeyHash(composer, boxKeyValue, keySetter);
                  Function1 keyApplier = NodeSetters.attach;
                  ComposeHelpers.applyUpdate(composer, keyApplier);
                  Function2 modifierSetter = ComposeUiNode.Companion.getSetModifier();
                  ComposeHelpers.setNodeValue(boxModifier, composer, modifierSetter);
                  Modifier columnOuter = PaddingModifiers.paddingSides(SizeKt.fillMaxWidth(modifier, 1.0F), 48, 0.0F, 2);
                  MeasurePolicy columnRule = ColumnLayout.measurePolicy(Arrangements.spacedBy(24), horizontalAlignment, composer, 54);
                  int columnKey = Long.hashCode(composer.compoundKey);
                  CompositionLocalMap columnLocals = composer.currentLocals();
                  Modifier columnModifier = ModifierMaterializer.materialize(composer, columnOuter);
                  composer.startReusableNode();
                  if (composer.inserting) {
                     composer.createNode(nodeConstructor);
                  } else {
                     composer.useNode();
                  }

                  ComposeHelpers.setNodeValue(columnRule, composer, measureSetter);
                  ComposeHelpers.setNodeValue(columnLocals, composer, localsSetter);
                  NodeKeys.updateKeyHash(columnKey, composer, keySetter, composer, keyApplier);
                  ComposeHelpers.setNodeValue(columnModifier, composer, modifierSetter);
                  String title = ComposeHelpers.stringResource(2131689726, composer);
                  CompositionLocal typeKey = TypographyKt.getLocalTypography();
                  TextStyle titleStyle = ((Typography) composer.readLocal(typeKey)).getHeadlineSmall();
                  FontWeight weight = FontWeight.Companion.getBold();
                  CompositionLocal colorKey = LocalThemeColors.key;
                  TextViews.text(title, null, ((ThemeColors) composer.readLocal(colorKey)).danger, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0,
                          131002);
                  // A null result, a null error or a null message all leave message null.
                  LoadResult failed = (LoadResult) resultState.getValue();
                  Throwable error;
                  String message;
                  if (failed != null && (error = failed.error) != null) {
                     message = error.getMessage();
                  } else {
                     message = null;
                  }

                  // Falls back to a generic string resource when the error has no message.
                  if (message == null) {
                     message = StringUtils.groupString(composer, -797679092, 2131690064, composer, false);
                  } else {
                     // Opens and closes an empty group, so this spot holds a group on the path
                     // with a message as well.
                     composer.startGroup(-797680301);
                     composer.endGroup(false);
                  }

                  TextStyle bodyStyle = ((Typography) composer.readLocal(typeKey)).getBodyMedium();
                  long bodyColor = ((ThemeColors) composer.readLocal(colorKey)).secondaryText;
                  // The message, or the fallback string, is shown like the other panels' body
                  // text.
                  TextViews.text(message, SizeKt.fillMaxWidth(modifier, 1.0F), bodyColor, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 48,
                          0, 130040);
                  composer.endGroup(true);
                  composer.endGroup(true);
                  composer.endGroup(false);
               }
            } else {
               // A null status emits an empty group and draws nothing.
               composer.startGroup(1775992546);
               composer.endGroup(false);
            }

            // Closes the ready group opened at the start of this branch.
            composer.endGroup(false);
         }
      } else {
         // Runs when shouldExecute says the body need not run, so the previous output is kept.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
