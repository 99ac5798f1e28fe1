package roro.stellar;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Composable body for the package list. Before it is ready it shows a notice. After that it shows
 * a failure panel, an empty-state panel, or the grid with its two animated panels, depending on
 * the loaded result.
 */
public final class PackageListScreen implements SuspendTransform {
   public final boolean isReady;
   public final ValueState resultState;
   public final ValueState filterState;
   public final MutableState2 searchState;
   public final PackageManager packageManager;
   /**
    * Passed to FixedCells as the grid's column count.
    */
   public final int colorIndex;
   public final boolean showHeader;
   public final ItemCallback onItemClick;
   /**
    * Read as a Boolean that drives both animated panels at once.
    */
   public final MutableState2 expandedState;
   public final MutableState2 selectedState;

   public PackageListScreen(boolean isReady, MutableState2 resultState, MutableState2 filterState, MutableState2 searchState, PackageManager packageManager, int colorIndex, boolean showHeader, ItemCallback onItemClick, MutableState2 expandedState, MutableState2 selectedState) {
      this.isReady = isReady;
      this.resultState = resultState;
      this.filterState = filterState;
      this.searchState = searchState;
      this.packageManager = packageManager;
      this.colorIndex = colorIndex;
      this.showHeader = showHeader;
      this.onItemClick = onItemClick;
      this.expandedState = expandedState;
      this.selectedState = selectedState;
   }

   /**
    * The arguments are the insets, the composer and the change flags, in that order. Always
    * returns KotlinUnit.INSTANCE.
    */
   @Override
   public final Object invoke(Object first, Object second, Object third) {
      Insets modifier = (Insets) first;
      UiComposer composer = (UiComposer) second;
      int varCounterVar = (Integer) third;
      HorizontalAlign layipolicy = StellarManager.columnAlign;
      BoxAlign boxAlign = StellarManager.boxAlign;
      // If neither bit 2 nor bit 4 is set, the caller did not report whether the insets changed,
      // so they are compared here. 4 means changed and 2 means unchanged.
      if ((varCounterVar & 6) == 0) {
         varCounterVar |= composer.changed(modifier) ? 4 : 2;
      }

      // After masking with 19, only a value of 18 (unchanged insets, bit 16 set, bit 1 clear)
      // gives shouldRun a false second argument. Every other flag combination asks for the body to
      // run.
      if (composer.shouldRun(varCounterVar & 1, (varCounterVar & 19) != 18)) {
         ModifierRoot Modifer = ModifierRoot.INSTANCE;
         // Until the screen is ready, only a title and body text are shown and the result state is
         // not read.
         if (!this.isReady) {
            composer.startGroup(1757156512);
            // The box fills the screen, applies the insets and adds Dimens.topPadding on top. The
            // empty and failure panels repeat this same box-and-column layout.
            UiModifier outerModifier = Padding.paddingParts(Padding.withInsets(Sizing.fillMax, modifier), 0.0F, Dimens.topPadding, 0.0F, 0.0F, 13);
            MeasureRule boxRule = Boxes.measureRule(boxAlign, false);
            int boxKey = Long.hashCode(composer.compoundKey);
            LocalMap boxLocals = composer.currentLocals();
            UiModifier boxModifier = Materializer.materialize(composer, outerModifier);
            NodeConstructor nodeConstructor = NodeSetters.nodeConstructor;
            // The node is created on the first pass and reused afterwards. The setters then apply
            // in a fixed order: measure rule, locals, key, modifier.
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(nodeConstructor);
            } else {
               composer.useNode();
            }

            NodeSetter measureSetter = NodeSetters.measureSetter;
            Nodes.set(boxRule, composer, measureSetter);
            NodeSetter localsSetter = NodeSetters.localsSetter;
            Nodes.set(boxLocals, composer, localsSetter);
            Integer boxKeyValue = boxKey;
            NodeSetter keySetter = NodeSetters.keySetter;
            Nodes.setKey(composer, boxKeyValue, keySetter);
            KeyApplier keyApplier = NodeSetters.keyApplier;
            Nodes.applyKey(composer, keyApplier);
            NodeSetter modifierSetter = NodeSetters.modifierSetter;
            Nodes.set(boxModifier, composer, modifierSetter);
            UiModifier columnOuter = Padding.paddingSides(Sizing.fillWidth(Modifer, 1.0F), 48, 0.0F, 2);
            ColumnRule columnRule = Columns.measureRule(Arrangements.spaced(24), layipolicy, composer, 54);
            int columnKey = Long.hashCode(composer.compoundKey);
            LocalMap columnLocals = composer.currentLocals();
            UiModifier columnModifier = Materializer.materialize(composer, columnOuter);
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(nodeConstructor);
            } else {
               composer.useNode();
            }

            Nodes.set(columnRule, composer, measureSetter);
            Nodes.set(columnLocals, composer, localsSetter);
            TextHelper.applyKeyed(columnKey, composer, keySetter, composer, keyApplier);
            Nodes.set(columnModifier, composer, modifierSetter);
            String title = Nodes.stringRes(2131690012, composer);
            LocalKey typeKey = TypographyLocals.local;
            TextStyleSpec titleStyle = ((FontScale) composer.read(typeKey)).headline;
            FontWeightSpec weight = FontWeightSpec.strong;
            LocalKey colorKey = ColorSchemes.local;
            TextLabel.show(title, null, ((Palette) composer.read(colorKey)).titleColor, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002);
            String body = Nodes.stringRes(2131690011, composer);
            TextStyleSpec bodyStyle = ((FontScale) composer.read(typeKey)).body;
            long bodyColor = ((Palette) composer.read(colorKey)).bodyColor;
            TextLabel.show(body, Sizing.fillWidth(Modifer, 1.0F), bodyColor, 0L, null, null, 0L, new TextAlignSpec(3), 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 130040);
            // The two true ends close the column and box nodes, and the false end closes the group
            // opened above.
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(false);
         } else {
            composer.startGroup(1759006220);
            ValueState resultState = this.resultState;
            // A null result counts as status 0, which draws nothing.
            LoadResult result = (LoadResult) resultState.getValue();
            int status;
            if (result != null) {
               status = result.status;
            } else {
               status = 0;
            }

            int branch;
            if (status == 0) {
               branch = -1;
            } else {
               // Nonzero statuses go through the ordinal table. A table value of -1 also draws
               // nothing.
               branch = ResultStatusMapping.ordinals[TextHelper.ordinalOf(status)];
            }

            // 1: load failed, 2: loaded; any other mapped value has no branch.
            if (branch != -1) {
               if (branch != 1) {
                  if (branch != 2) {
                     // Any mapped value other than 1 or 2 closes an empty group and then throws.
                     composer.startGroup(2134952118);
                     composer.endGroup(false);
                     throw new UnmatchedBranchException();
                  }

                  composer.startGroup(1760518741);
                  LoadResult loaded = (LoadResult) resultState.getValue();
                  List secondaryApps = Empty.LIST;
                  List primaryApps;
                  // With no result or null data the primary list is the shared empty list, so the
                  // filter loop always gets a list.
                  if (loaded == null || (primaryApps = (List) loaded.data) == null) {
                     primaryApps = secondaryApps;
                  }

                  // The secondary list comes from the filter state and likewise defaults to the
                  // empty list.
                  LoadResult filterResult = (LoadResult) this.filterState.getValue();
                  if (filterResult != null) {
                     List filterList = (List) filterResult.data;
                     if (filterList != null) {
                        secondaryApps = filterList;
                     }
                  }

                  MutableState2 search = this.searchState;
                  String query = (String) search.getValue();
                  // This uses the non-short-circuit | so both changed() calls always run. Each
                  // call consumes a slot, and skipping one would misalign every later remembered
                  // value.
                  boolean primaryChanged = composer.changed(primaryApps) | composer.changed(query);
                  // Remembered slots are read in a fixed order: primary matches, secondary
                  // matches, grid content, then four animation factories. They must be read in
                  // that order on every pass.
                  Object cachedPrimary = composer.remembered();
                  PackageManager packageManager = this.packageManager;
                  Sentinel empty = Slots.EMPTY;
                  // Filtered lists are rebuilt only when the source list or the query changes.
                  if (primaryChanged || cachedPrimary == empty) {
                     ArrayList matches = new ArrayList<>();
                     cachedPrimary = matches;
                     Iterator iterator = primaryApps.iterator();

                     while (iterator.hasNext()) {
                        Object entry = iterator.next();
                        // Each entry is tested against the search state itself, not against the
                        // query string read above.
                        if (PackageFilter.matches(packageManager, search, (AppEntry) entry)) {
                           matches.add(entry);
                        }
                     }

                     composer.updateRemembered(cachedPrimary);
                  }

                  List visiblePrimary = (List) cachedPrimary;
                  String secondaryQuery = (String) search.getValue();
                  boolean listChanged = composer.changed(secondaryApps);
                  // changed(secondaryApps) runs before changed(secondaryQuery). Swapping them
                  // would compare each value against the other's stored slot.
                  boolean secondaryChanged = composer.changed(secondaryQuery) | listChanged;
                  Object cachedSecondary = composer.remembered();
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
                  // The empty panel is decided by the unfiltered lists. A query that matches
                  // nothing still shows the grid, just with empty filtered lists.
                  if (primaryApps.isEmpty() && secondaryApps.isEmpty()) {
                     composer.startGroup(1760932312);
                     UiModifier outerModifier = Padding.paddingParts(Padding.withInsets(Sizing.fillMax, modifier), 0.0F, Dimens.topPadding, 0.0F, 0.0F, 13);
                     MeasureRule boxRule = Boxes.measureRule(boxAlign, false);
                     int boxKey = Long.hashCode(composer.compoundKey);
                     LocalMap boxLocals = composer.currentLocals();
                     UiModifier boxModifier = Materializer.materialize(composer, outerModifier);
                     NodeConstructor nodeConstructor = NodeSetters.nodeConstructor;
                     composer.startNode();
                     if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                     } else {
                        composer.useNode();
                     }

                     NodeSetter measureSetter = NodeSetters.measureSetter;
                     Nodes.set(boxRule, composer, measureSetter);
                     NodeSetter localsSetter = NodeSetters.localsSetter;
                     Nodes.set(boxLocals, composer, localsSetter);
                     Integer boxKeyValue = boxKey;
                     NodeSetter keySetter = NodeSetters.keySetter;
                     Nodes.setKey(composer, boxKeyValue, keySetter);
                     KeyApplier keyApplier = NodeSetters.keyApplier;
                     Nodes.applyKey(composer, keyApplier);
                     NodeSetter modifierSetter = NodeSetters.modifierSetter;
                     Nodes.set(boxModifier, composer, modifierSetter);
                     UiModifier columnOuter = Padding.paddingSides(Sizing.fillWidth(Modifer, 1.0F), 48, 0.0F, 2);
                     ColumnRule columnRule = Columns.measureRule(Arrangements.spaced(24), layipolicy, composer, 54);
                     int columnKey = Long.hashCode(composer.compoundKey);
                     LocalMap columnLocals = composer.currentLocals();
                     UiModifier columnModifier = Materializer.materialize(composer, columnOuter);
                     composer.startNode();
                     if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                     } else {
                        composer.useNode();
                     }

                     Nodes.set(columnRule, composer, measureSetter);
                     Nodes.set(columnLocals, composer, localsSetter);
                     TextHelper.applyKeyed(columnKey, composer, keySetter, composer, keyApplier);
                     Nodes.set(columnModifier, composer, modifierSetter);
                     String title = Nodes.stringRes(2131689925, composer);
                     LocalKey typeKey = TypographyLocals.local;
                     TextStyleSpec titleStyle = ((FontScale) composer.read(typeKey)).headline;
                     FontWeightSpec weight = FontWeightSpec.strong;
                     LocalKey colorKey = ColorSchemes.local;
                     TextLabel.show(title, null, ((Palette) composer.read(colorKey)).titleColor, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                             1572864, 0, 131002);
                     String body = Nodes.stringRes(2131689926, composer);
                     TextStyleSpec bodyStyle = ((FontScale) composer.read(typeKey)).body;
                     long bodyColor = ((Palette) composer.read(colorKey)).bodyColor;
                     TextLabel.show(body, Sizing.fillWidth(Modifer, 1.0F), bodyColor, 0L, null, null, 0L, new TextAlignSpec(3), 0L, 0, false, 0, 0, bodyStyle, composer, 48,
                             0, 130040);
                     composer.endGroup(true);
                     composer.endGroup(true);
                     composer.endGroup(false);
                  } else {
                     // The lazy grid fills the box, and the two animated panels are drawn in the
                     // same box over it.
                     composer.startGroup(1762878523);
                     FillModifier fill = Sizing.fillMax;
                     MeasureRule rootRule = Boxes.measureRule(StellarManager.contentAlign, false);
                     int rootKey = Long.hashCode(composer.compoundKey);
                     LocalMap rootLocals = composer.currentLocals();
                     UiModifier rootModifier = Materializer.materialize(composer, fill);
                     NodeConstructor nodeConstructor = NodeSetters.nodeConstructor;
                     composer.startNode();
                     if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                     } else {
                        composer.useNode();
                     }

                     Nodes.set(rootRule, composer, NodeSetters.measureSetter);
                     Nodes.set(rootLocals, composer, NodeSetters.localsSetter);
                     Nodes.setKey(composer, rootKey, NodeSetters.keySetter);
                     Nodes.applyKey(composer, NodeSetters.keyApplier);
                     Nodes.set(rootModifier, composer, NodeSetters.modifierSetter);
                     StellarManager rootAlign = StellarManager.rootAlign;
                     int columns = this.colorIndex;
                     FixedCells cells = new FixedCells(columns);
                     // The inset top is stacked on Dimens.topPadding. For example, an inset of 24
                     // with a top padding of 16 gives 40.
                     float top = modifier.top() + Dimens.topPadding;
                     float bottom = Dimens.bottomPadding;
                     float side = Dimens.sidePadding;
                     InsetValues contentPadding = new InsetValues(side, top, side, bottom);
                     // The same gap of 8 spaces both rows and columns.
                     float gap = 8;
                     Spacing rowGap = Arrangements.spaced(gap);
                     Spacing columnGap = Arrangements.spaced(gap);
                     // GridContent is rebuilt only when a filtered list, the column count or
                     // showHeader changes. The click callback and the two states are not compared,
                     // so a new onItemClick alone keeps the old content.
                     boolean contentChanged = composer.changedInstance(visiblePrimary) | composer.changedInt(columns);
                     boolean showHeader = this.showHeader;
                     boolean anyChanged = contentChanged | composer.changedBool(showHeader) | composer.changedInstance(visibleSecondary);
                     Object gridContent = composer.remembered();
                     ItemCallback onItemClick = this.onItemClick;
                     MutableState2 expanded = this.expandedState;
                     MutableState2 selected = this.selectedState;
                     if (anyChanged || gridContent == empty) {
                        gridContent = new GridContent(visiblePrimary, visibleSecondary, columns, showHeader, onItemClick, expanded, selected);
                        composer.updateRemembered(gridContent);
                     }

                     Grids.lazyGrid(cells, fill, null, contentPadding, columnGap, rowGap, null, false, null, (Action) gridContent, composer, 1769520);
                     // Both panels read the same expanded state, so they always enter and leave
                     // together.
                     boolean sectionVisible = (Boolean) expanded.getValue();
                     Object sectionEnterFactory = composer.remembered();
                     // Each animation factory is created on the first pass only and never replaced
                     // afterwards.
                     if (sectionEnterFactory == empty) {
                        sectionEnterFactory = new SlideOffset(9);
                        composer.updateRemembered(sectionEnterFactory);
                     }

                     EnterAnim sectionEnter = Animations.enter((Action) sectionEnterFactory);
                     Object sectionExitFactory = composer.remembered();
                     if (sectionExitFactory == empty) {
                        sectionExitFactory = new SlideOffset(10);
                        composer.updateRemembered(sectionExitFactory);
                     }

                     ExitAnim sectionExit = Animations.exit((Action) sectionExitFactory);
                     // The section aligns to enterEdge, while the overlay below aligns to
                     // exitEdge.
                     Visibility.animated(sectionVisible, rootAlign.align(StellarManager.enterEdge), sectionEnter, sectionExit, null,
                             Coroutines.wrapLambda(-1099732297, new AppListSection(visiblePrimary, visibleSecondary, selected, expanded), composer), composer, 200064);
                     boolean overlayVisible = (Boolean) expanded.getValue();
                     Object overlayEnterFactory = composer.remembered();
                     if (overlayEnterFactory == empty) {
                        overlayEnterFactory = new SlideOffset(11);
                        composer.updateRemembered(overlayEnterFactory);
                     }

                     EnterAnim overlayEnter = Animations.enter((Action) overlayEnterFactory);
                     Object overlayExitFactory = composer.remembered();
                     if (overlayExitFactory == empty) {
                        overlayExitFactory = new SlideOffset(11);
                        composer.updateRemembered(overlayExitFactory);
                     }

                     ExitAnim overlayExit = Animations.exit((Action) overlayExitFactory);
                     Visibility.animated(overlayVisible, rootAlign.align(StellarManager.exitEdge), overlayEnter, overlayExit, null,
                             Coroutines.wrapLambda(1761542688, new AppListOverlay(visiblePrimary, visibleSecondary, selected, onItemClick, expanded), composer), composer, 200064);
                     composer.endGroup(true);
                     composer.endGroup(false);
                  }

                  composer.endGroup(false);
               } else {
                  composer.startGroup(1758568190);
                  UiModifier outerModifier = Padding.paddingParts(Padding.withInsets(Sizing.fillMax, modifier), 0.0F, Dimens.topPadding, 0.0F, 0.0F, 13);
                  MeasureRule boxRule = Boxes.measureRule(boxAlign, false);
                  int boxKey = Long.hashCode(composer.compoundKey);
                  LocalMap boxLocals = composer.currentLocals();
                  UiModifier boxModifier = Materializer.materialize(composer, outerModifier);
                  NodeConstructor nodeConstructor = NodeSetters.nodeConstructor;
                  composer.startNode();
                  if (composer.inserting) {
                     composer.createNode(nodeConstructor);
                  } else {
                     composer.useNode();
                  }

                  NodeSetter measureSetter = NodeSetters.measureSetter;
                  Nodes.set(boxRule, composer, measureSetter);
                  NodeSetter localsSetter = NodeSetters.localsSetter;
                  Nodes.set(boxLocals, composer, localsSetter);
                  Integer boxKeyValue = boxKey;
                  NodeSetter keySetter = NodeSetters.keySetter;
                  Nodes.setKey(composer, boxKeyValue, keySetter);
                  KeyApplier keyApplier = NodeSetters.keyApplier;
                  Nodes.applyKey(composer, keyApplier);
                  NodeSetter modifierSetter = NodeSetters.modifierSetter;
                  Nodes.set(boxModifier, composer, modifierSetter);
                  UiModifier columnOuter = Padding.paddingSides(Sizing.fillWidth(Modifer, 1.0F), 48, 0.0F, 2);
                  ColumnRule columnRule = Columns.measureRule(Arrangements.spaced(24), layipolicy, composer, 54);
                  int columnKey = Long.hashCode(composer.compoundKey);
                  LocalMap columnLocals = composer.currentLocals();
                  UiModifier columnModifier = Materializer.materialize(composer, columnOuter);
                  composer.startNode();
                  if (composer.inserting) {
                     composer.createNode(nodeConstructor);
                  } else {
                     composer.useNode();
                  }

                  Nodes.set(columnRule, composer, measureSetter);
                  Nodes.set(columnLocals, composer, localsSetter);
                  TextHelper.applyKeyed(columnKey, composer, keySetter, composer, keyApplier);
                  Nodes.set(columnModifier, composer, modifierSetter);
                  String title = Nodes.stringRes(2131689726, composer);
                  LocalKey typeKey = TypographyLocals.local;
                  TextStyleSpec titleStyle = ((FontScale) composer.read(typeKey)).headline;
                  FontWeightSpec weight = FontWeightSpec.strong;
                  LocalKey colorKey = ColorSchemes.local;
                  // The failure title uses errorColor, whereas the other panels use titleColor.
                  TextLabel.show(title, null, ((Palette) composer.read(colorKey)).errorColor, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0,
                          131002);
                  // The result state is read again to get the stored error for the message.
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
                     message = StringUtils.groupedString(composer, -797679092, 2131690064, composer, false);
                  } else {
                     // An empty group keeps this path's group structure separate from the fallback
                     // call, which uses a different key.
                     composer.startGroup(-797680301);
                     composer.endGroup(false);
                  }

                  TextStyleSpec bodyStyle = ((FontScale) composer.read(typeKey)).body;
                  long bodyColor = ((Palette) composer.read(colorKey)).bodyColor;
                  TextLabel.show(message, Sizing.fillWidth(Modifer, 1.0F), bodyColor, 0L, null, null, 0L, new TextAlignSpec(3), 0L, 0, false, 0, 0, bodyStyle, composer, 48,
                          0, 130040);
                  composer.endGroup(true);
                  composer.endGroup(true);
                  composer.endGroup(false);
               }
            } else {
               // A zero status, or a table value of -1, closes an empty group and draws nothing.
               composer.startGroup(1775992546);
               composer.endGroup(false);
            }

            composer.endGroup(false);
         }
      } else {
         // Runs when shouldRun says the body need not run, so the previous output is kept.
         composer.skip();
      }

      return KotlinUnit.INSTANCE;
   }
}
