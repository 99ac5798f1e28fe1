/*
 * Lays out items in wrapping rows, with optional expand and collapse indicators. It reads the
 * measurables grouped by content slot: group 0 holds the items, and the first element of groups 1
 * and 2 are the indicators. Every entry point first registers the indicators on the config's
 * shared LineState. A LineBreaker built on that state decides where each line ends and whether the
 * container stops early, and createSlot may add one extra trailing element. measure collects items
 * into lines, has each line laid out as a row, then sizes the whole column from the row heights
 * plus a spacing taken from the config's scroll bridge. The intrinsic methods estimate the same
 * wrapping without placing anything. Equality and hashing follow the wrapped config only.
 */
package roro.stellar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;

public final class MultiContentMeasurePolicyImpl implements MultiContentMeasurePolicy {
    /**
     * The config supplies the gaps, the line-break state shared with the LineBreaker, and the
     * scroll bridge used for row spacing.
     */
    public final MultiContentMeasureConfig measurePolicy;

    public MultiContentMeasurePolicyImpl(MultiContentMeasureConfig measurePolicy) {
        this.measurePolicy = measurePolicy;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, List list, int height) {
        ArrayList groups = MeasurableLists.measurablesOf(scope);
        MultiContentMeasureConfig config = this.measurePolicy;
        LineState state = config.state;
        List expandGroup = (List) CollectionsKt.getOrNull(groups, 1);
        Measurable expandIndicator = expandGroup != null ? (Measurable) CollectionsKt.firstOrNull(expandGroup) : null;
        List collapseGroup = (List) CollectionsKt.getOrNull(groups, 2);
        // The indicators are registered with constraints derived from the given height before any
        // wrapping is simulated, so the line breaker can take their size into account.
        state.setIndicators(expandIndicator, collapseGroup != null ? (Measurable) CollectionsKt.firstOrNull(collapseGroup) : null, ConstraintsFactory.createWithDefaults(0, height, 7));
        List content = (List) CollectionsKt.firstOrNull(groups);
        if (content == null) {
            content = EmptyList.INSTANCE;
        }
        int horizontalGap = scope.roundToPx(config.horizontalSpacing);
        int verticalGap = scope.roundToPx(config.verticalSpacing);
        LineState lineState = config.state;
        if (content.isEmpty()) {
            return 0;
        }
        int widthCount = content.size();
        int[] widths = new int[widthCount];
        int heightCount = content.size();
        int[] heights = new int[heightCount];
        int itemCount = content.size();
        // Each item's minimum intrinsic height is measured at its own minimum intrinsic width, so
        // the pairs in widths and heights describe that item at its narrowest.
        for (int index = 0; index < itemCount; index++) {
            Measurable item = (Measurable) content.get(index);
            heights[index] = item.minIntrinsicHeight(widths[index] = item.minIntrinsicWidth(height));
        }
        if (Integer.MAX_VALUE < content.size()) {
            lineState.getClass();
        }
        if (Integer.MAX_VALUE >= content.size()) {
            lineState.getClass();
        }
        int maxItems = Math.min(Integer.MAX_VALUE, content.size());
        int widthSum = 0;
        for (int index = 0; index < widthCount; index++) {
            widthSum += widths[index];
        }
        // Upper bound for the search: every item on one line with a gap between each pair, for
        // example widths 30, 40 and 50 with a gap of 10 give 140.
        int candidate = (content.size() - 1) * horizontalGap + widthSum;
        if (heightCount == 0) {
            throw new NoSuchElementException();
        }
        // The tallest item becomes the starting cross size; if it already equals the height, the
        // loop below is skipped and the one-line width is returned.
        int crossSize = heights[0];
        int lastHeightIndex = heightCount - 1;
        if (1 <= lastHeightIndex) {
            int index = 1;
            while (true) {
                int value = heights[index];
                if (crossSize < value) {
                    crossSize = value;
                }
                if (index == lastHeightIndex) {
                    break;
                }
                index++;
            }
        }
        if (widthCount == 0) {
            throw new NoSuchElementException();
        }
        // Lower bound: no line can be narrower than the widest single item, so the example above
        // starts with a low of 50 and a first probe of (50 + 140) / 2 = 95.
        int low = widths[0];
        int lastWidthIndex = widthCount - 1;
        if (1 <= lastWidthIndex) {
            int index = 1;
            while (true) {
                int value = widths[index];
                if (low < value) {
                    low = value;
                }
                if (index == lastWidthIndex) {
                    break;
                }
                index++;
            }
        }
        // Binary search for the smallest width whose wrapped height fits the given height
        int high = candidate;
        // Each probe packs the simulated total height into the high 32 bits and the count of items
        // reached into the low 32 bits.
        while (low <= high && crossSize != height) {
            candidate = (low + high) / 2;
            long packedSize;
            if (content.isEmpty()) {
                packedSize = PackedSize.pack(0, 0);
            } else {
                long lineConstraints = ConstraintsFactory.create(0, candidate, 0, Integer.MAX_VALUE);
                LineBreaker lineBreaker = new LineBreaker(lineState, lineConstraints, horizontalGap, verticalGap);
                Measurable first = (Measurable) CollectionsKt.getOrNull(content, 0);
                int itemHeight;
                if (first != null) {
                    itemHeight = heights[0];
                } else {
                    itemHeight = 0;
                }
                int itemWidth;
                if (first != null) {
                    itemWidth = widths[0];
                } else {
                    itemWidth = 0;
                }
                boolean hasMore = content.size() > 1;
                // The first item carries no leading gap, while every later item's width includes
                // horizontalGap, added when it is fetched below.
                long remaining = PackedSize.pack(candidate, Integer.MAX_VALUE);
                PackedSize firstSize;
                if (first == null) {
                    firstSize = null;
                } else {
                    long packedFirst = PackedSize.pack(itemWidth, itemHeight);
                    firstSize = new PackedSize(packedFirst);
                }
                int lineIndex = 0;
                int totalCross = 0;
                // If the line breaker ends the container at the very first item, the result is
                // just the height of the indicator it reports, with zero items counted.
                if (!lineBreaker.tryLine(hasMore, 0, remaining, firstSize, 0, 0, 0, false, false).endsContainer) {
                    int size = content.size();
                    int cursor = 0;
                    int nextIndex = 0;
                    int lineStart = 0;
                    int mainLeft = candidate;
                    int lineCross = 0;
                    while (cursor < size) {
                        mainLeft -= itemWidth;
                        nextIndex = cursor + 1;
                        lineCross = Math.max(lineCross, itemHeight);
                        Measurable next = (Measurable) CollectionsKt.getOrNull(content, nextIndex);
                        if (next != null) {
                            itemHeight = heights[nextIndex];
                        } else {
                            itemHeight = 0;
                        }
                        if (next != null) {
                            itemWidth = widths[nextIndex] + horizontalGap;
                        } else {
                            itemWidth = 0;
                        }
                        cursor += 2;
                        boolean hasNext = cursor < content.size();
                        int indexInLine = nextIndex - lineStart;
                        long lineRemaining = PackedSize.pack(mainLeft, Integer.MAX_VALUE);
                        PackedSize nextSize;
                        if (next == null) {
                            nextSize = null;
                        } else {
                            long packedNext = PackedSize.pack(itemWidth, itemHeight);
                            nextSize = new PackedSize(packedNext);
                        }
                        LineBreakResult result = lineBreaker.tryLine(hasNext, indexInLine, lineRemaining, nextSize, lineIndex, totalCross, lineCross, false, false);
                        if (result.endsLine) {
                            // Each finished line adds its tallest item plus one vertical gap; the
                            // trailing gap is removed again when the result is packed.
                            totalCross = lineCross + verticalGap + totalCross;
                            MeasurementFinalizer finalizer = lineBreaker.createSlot(result, next != null, lineIndex, totalCross, mainLeft, indexInLine);
                            // The item that starts the new line drops the gap it was given as a
                            // follower, since nothing precedes it on its line.
                            itemWidth -= horizontalGap;
                            lineIndex++;
                            if (result.endsContainer) {
                                if (finalizer != null) {
                                    long finalizerSize = finalizer.size;
                                    // A trailing slot that does not join the last line adds its
                                    // own height and a gap, as a separate line would.
                                    if (!finalizer.joinsLastLine) {
                                        totalCross = (int) (finalizerSize & 0xffffffffL) + verticalGap + totalCross;
                                    }
                                }
                                break;
                            }
                            lineStart = nextIndex;
                            mainLeft = candidate;
                            lineCross = 0;
                        }
                        cursor = nextIndex;
                        nextIndex = cursor;
                    }
                    // Packs the total height without the final gap, together with the index
                    // reached.
                    packedSize = PackedSize.pack(totalCross - verticalGap, nextIndex);
                } else {
                    PackedSize indicator = lineState.indicatorSize(0, 0, first != null);
                    packedSize = PackedSize.pack(indicator != null ? (int) (indicator.packed & 0xffffffffL) : 0, 0);
                }
            }
            crossSize = (int) (packedSize >> 32);
            // A probe that fits the height and reaches every item moves the upper bound down, and
            // returns at once on an exact height match; otherwise the lower bound moves up and the
            // search returns the first width above the range.
            if (crossSize <= height && (int) (packedSize & 0xffffffffL) >= maxItems) {
                if (crossSize >= height) {
                    return candidate;
                }
                high = candidate - 1;
            } else {
                low = candidate + 1;
                if (low > high) {
                    return low;
                }
            }
        }
        return candidate;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, List list, int width) {
        ArrayList groups = MeasurableLists.measurablesOf(scope);
        MultiContentMeasureConfig config = this.measurePolicy;
        LineState state = config.state;
        List expandGroup = (List) CollectionsKt.getOrNull(groups, 1);
        Measurable expandIndicator = expandGroup != null ? (Measurable) CollectionsKt.firstOrNull(expandGroup) : null;
        List collapseGroup = (List) CollectionsKt.getOrNull(groups, 2);
        state.setIndicators(expandIndicator, collapseGroup != null ? (Measurable) CollectionsKt.firstOrNull(collapseGroup) : null, ConstraintsFactory.createWithDefaults(width, 0, 13));
        List content = (List) CollectionsKt.firstOrNull(groups);
        return MultiContentMeasureConfig.crossAxisIntrinsicSize(content == null ? EmptyList.INSTANCE : content, width, scope.roundToPx(config.horizontalSpacing), scope.roundToPx(config.verticalSpacing), config.state);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MultiContentMeasurePolicyImpl)) {
            return false;
        }
        MultiContentMeasurePolicyImpl other = (MultiContentMeasurePolicyImpl) o;
        if (!Equality.areEqual(measurePolicy, other.measurePolicy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, List list, int height) {
        ArrayList groups = MeasurableLists.measurablesOf(scope);
        MultiContentMeasureConfig config = this.measurePolicy;
        LineState state = config.state;
        List expandGroup = (List) CollectionsKt.getOrNull(groups, 1);
        Measurable expandIndicator = expandGroup != null ? (Measurable) CollectionsKt.firstOrNull(expandGroup) : null;
        List collapseGroup = (List) CollectionsKt.getOrNull(groups, 2);
        state.setIndicators(expandIndicator, collapseGroup != null ? (Measurable) CollectionsKt.firstOrNull(collapseGroup) : null, ConstraintsFactory.createWithDefaults(0, height, 7));
        List content = (List) CollectionsKt.firstOrNull(groups);
        if (content == null) {
            content = EmptyList.INSTANCE;
        }
        int horizontalGap = scope.roundToPx(config.horizontalSpacing);
        int size = content.size();
        int maxLineWidth = 0;
        int lineStart = 0;
        int lineWidth = 0;
        int next;
        for (int index = 0; index < size; index = next) {
            int itemWidth = ((Measurable) content.get(index)).maxIntrinsicWidth(height) + horizontalGap;
            next = index + 1;
            // Only the last item, or a line reaching Integer.MAX_VALUE items, closes a line, so
            // the result is the single-line width: for 30, 40 and 50 with a gap of 10 it is 40 +
            // 50 + 60 - 10 = 140, and empty content gives 0.
            if (next - lineStart != Integer.MAX_VALUE && next != content.size()) {
                lineWidth += itemWidth;
            } else {
                maxLineWidth = Math.max(maxLineWidth, lineWidth + itemWidth - horizontalGap);
                lineStart = index;
                lineWidth = 0;
            }
        }
        return maxLineWidth;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, List list, long constraints) {
        ArrayList groups = MeasurableLists.measurablesOf(scope);
        MultiContentMeasureConfig config = this.measurePolicy;
        LineState state = config.state;
        boolean empty = groups.isEmpty();
        EmptyMap noLines = EmptyMap.EMPTY_MAP;
        if (!empty) {
            // No groups, a zero maximum height or an empty item group all produce an empty 0 by 0
            // layout.
            if (Constraints.maxHeight(constraints) != 0) {
                List content = (List) CollectionsKt.first(groups);
                if (content.isEmpty()) {
                    return scope.layout(0, 0, noLines, new DispatchFunction2(4));
                }
                List expandGroup = (List) CollectionsKt.getOrNull(groups, 1);
                Measurable expandIndicator;
                if (expandGroup != null) {
                    expandIndicator = (Measurable) CollectionsKt.firstOrNull(expandGroup);
                } else {
                    expandIndicator = null;
                }
                List collapseGroup = (List) CollectionsKt.getOrNull(groups, 2);
                Measurable collapseIndicator;
                if (collapseGroup != null) {
                    collapseIndicator = (Measurable) CollectionsKt.firstOrNull(collapseGroup);
                } else {
                    collapseIndicator = null;
                }
                content.size();
                state.getClass();
                long indicatorConstraints = LayoutUnits.toConstraints(LayoutUnits.packLong(10, LayoutUnits.scaleLong(1, constraints)));
                // Each indicator is measured first and stored on the LineState that the
                // LineBreaker below is built with, so it is in place before any item is tested.
                if (expandIndicator != null) {
                    FlowMeasureHelper.measureIndicator(expandIndicator, config, indicatorConstraints, new IndicatorCallback(state, config, 0));
                    state.expandIndicator = expandIndicator;
                }
                if (collapseIndicator != null) {
                    FlowMeasureHelper.measureIndicator(collapseIndicator, config, indicatorConstraints, new IndicatorCallback(state, config, 1));
                    state.collapseIndicator = collapseIndicator;
                }
                Iterator iterator = content.iterator();
                float horizontalSpacing = config.horizontalSpacing;
                float verticalSpacing = config.verticalSpacing;
                long lineConstraints = LayoutUnits.scaleLong(1, constraints);
                LineState lineState = config.state;
                MutableVector rows = new MutableVector(new MeasureResult[16]);
                int maxWidth = Constraints.maxWidth(lineConstraints);
                int width = Constraints.minWidth(lineConstraints);
                int maxHeight = Constraints.maxHeight(lineConstraints);
                PlaceableCache emptyCache = PlaceableCaches.EMPTY;
                PlaceableCache placeables = new PlaceableCache();
                ArrayList measured = new ArrayList<>();
                // Gaps are rounded up with ceil here, while the intrinsic methods use roundToPx,
                // so a fractional gap can differ by one pixel between measuring and the intrinsic
                // estimates.
                int horizontalGap = (int) (float) Math.ceil(scope.toPx(horizontalSpacing));
                int verticalGap = (int) (float) Math.ceil(scope.toPx(verticalSpacing));
                long childConstraints = ConstraintsFactory.create(0, maxWidth, 0, maxHeight);
                long itemConstraints = LayoutUnits.toConstraints(LayoutUnits.packLong(14, childConstraints));
                Measurable item;
                // An IndexOutOfBoundsException from the iterator is treated as the end of the
                // items.
                if (iterator.hasNext()) {
                    try {
                        item = (Measurable) iterator.next();
                    } catch (IndexOutOfBoundsException exception) {
                        item = null;
                    }
                } else {
                    item = null;
                }
                PackedSize itemSize;
                SizedLayoutBox placeable;
                if (item != null) {
                    long packed;
                    // Unweighted items are measured now; weighted ones only report intrinsic sizes
                    if (Filters.weightOf(Filters.parentDataOf(item)) == 0.0F) {
                        Filters.parentDataOf(item);
                        placeable = item.measure(itemConstraints);
                        packed = PackedSize.pack(placeable.width(), placeable.height());
                    } else {
                        int intrinsicWidth = item.minIntrinsicWidth(Integer.MAX_VALUE);
                        packed = PackedSize.pack(intrinsicWidth, item.minIntrinsicHeight(intrinsicWidth));
                        placeable = null;
                    }
                    itemSize = new PackedSize(packed);
                } else {
                    placeable = null;
                    itemSize = null;
                }
                Integer itemMain = itemSize != null ? Integer.valueOf((int) (itemSize.packed >> 32)) : null;
                Integer itemCross = itemSize != null ? Integer.valueOf((int) (itemSize.packed & 0xffffffffL)) : null;
                IntList lineEnds = new IntList();
                IntList lineHeights = new IntList();
                BooleanList fixedLines = new BooleanList();
                int lineGap;
                LineBreaker lineBreaker = new LineBreaker(lineState, lineConstraints, horizontalGap, lineGap = verticalGap);
                // The first test runs against the full width and height; if it ends the container
                // at once, the finalizer from createSlot becomes the only content.
                LineBreakResult result = lineBreaker.tryLine(iterator.hasNext(), 0, PackedSize.pack(maxWidth, maxHeight), itemSize, 0, 0, 0, false, false);
                MeasurementFinalizer finalizer;
                if (result.endsContainer) {
                    finalizer = lineBreaker.createSlot(result, itemSize != null, -1, 0, maxWidth, 0);
                } else {
                    finalizer = null;
                }
                int lineWidth = 0;
                int lineCross = 0;
                int lineStart = 0;
                int lineIndex = 0;
                int crossOffset = 0;
                int mainLeft = maxWidth;
                int crossLeft = maxHeight;
                int index = 0;
                // Measures and tests items one at a time, so each item is sized before the breaker
                // decides whether the next one still fits on the current line.
                while (!result.endsContainer && item != null) {
                    int main = itemMain;
                    int cross = itemCross;
                    lineWidth += main;
                    lineCross = Math.max(lineCross, cross);
                    mainLeft -= main;
                    int nextIndex = index + 1;
                    lineState.getClass();
                    measured.add(item);
                    // Placeables are cached by item index so that the arrays passed to each row
                    // line up with the measured list.
                    placeables.put(index, placeable);
                    item.getParentData();
                    int indexInLine = nextIndex - lineStart;
                    if (!iterator.hasNext()) {
                        item = null;
                    } else {
                        item = null;
                        try {
                            item = (Measurable) iterator.next();
                        } catch (IndexOutOfBoundsException exception) {}
                    }
                    PackedSize nextSize;
                    if (item != null) {
                        long packed;
                        if (Filters.weightOf(Filters.parentDataOf(item)) == 0.0F) {
                            Filters.parentDataOf(item);
                            placeable = item.measure(itemConstraints);
                            packed = PackedSize.pack(placeable.width(), placeable.height());
                        } else {
                            int intrinsicWidth = item.minIntrinsicWidth(Integer.MAX_VALUE);
                            packed = PackedSize.pack(intrinsicWidth, item.minIntrinsicHeight(intrinsicWidth));
                            placeable = null;
                        }
                        nextSize = new PackedSize(packed);
                    } else {
                        placeable = null;
                        nextSize = null;
                    }
                    // The next item's main size includes a leading gap; if it opens a new line,
                    // the gap is subtracted again below.
                    itemMain = nextSize != null ? Integer.valueOf((int) (nextSize.packed >> 32) + horizontalGap) : null;
                    if (nextSize != null) {
                        itemCross = (int) (nextSize.packed & 0xffffffffL);
                    } else {
                        itemCross = null;
                    }
                    boolean hasNext = iterator.hasNext();
                    long remaining = PackedSize.pack(mainLeft, crossLeft);
                    PackedSize candidateSize;
                    if (nextSize == null) {
                        candidateSize = null;
                    } else {
                        long packedCandidate = PackedSize.pack(itemMain, itemCross);
                        candidateSize = new PackedSize(packedCandidate);
                    }
                    result = lineBreaker.tryLine(hasNext, indexInLine, remaining, candidateSize, lineIndex, crossOffset, lineCross, false, false);
                    // When a line closes, its end index (exclusive) and tallest item are recorded,
                    // the layout width grows to the widest line up to maxWidth, and the remaining
                    // height shrinks by the line plus one gap.
                    if (result.endsLine) {
                        width = Math.min(Math.max(width, lineWidth), maxWidth);
                        int lineBottom = crossOffset + lineCross;
                        finalizer = lineBreaker.createSlot(result, nextSize != null, lineIndex, lineBottom, mainLeft, indexInLine);
                        lineHeights.add(lineCross);
                        crossLeft = maxHeight - lineBottom - lineGap;
                        lineEnds.add(nextIndex);
                        itemMain = itemMain != null ? Integer.valueOf(itemMain.intValue() - horizontalGap) : null;
                        lineIndex++;
                        crossOffset = lineBottom + lineGap;
                        mainLeft = maxWidth;
                        lineStart = nextIndex;
                        lineWidth = 0;
                        lineCross = 0;
                    }
                    index = nextIndex;
                }
                // The trailing slot is appended as one extra measured item: it either extends the
                // last line by one index and raises that line's height, or forms a new line of its
                // own.
                if (finalizer != null) {
                    long finalizerSize = finalizer.size;
                    measured.add(finalizer.measurable);
                    placeables.put(measured.size() - 1, finalizer.placeable);
                    int lastLine = lineEnds.size - 1;
                    if (finalizer.joinsLastLine) {
                        lineHeights.set(lastLine, Math.max(lineHeights.get(lastLine), (int) (finalizerSize & 0xffffffffL)));
                        lineEnds.set(lastLine, lineEnds.last() + 1);
                    } else {
                        lineHeights.add((int) (finalizerSize & 0xffffffffL));
                        lineEnds.add(lineEnds.last() + 1);
                    }
                }
                int measuredCount = measured.size();
                SizedLayoutBox[] placeableArray = new SizedLayoutBox[measuredCount];
                for (int i = 0; i < measuredCount; i++) {
                    ((Object[]) placeableArray)[i] = placeables.get(i);
                }
                int lineCount = lineEnds.size;
                int[] linePositions = new int[lineCount];
                int[] lineSizes = new int[lineCount];
                int[] ends = lineEnds.content;
                int startIndex = 0;
                int line = 0;
                int totalHeight = 0;
                // Each line covers the items from the previous line's end up to its own end, and
                // is measured as a row that fills its entry in linePositions.
                while (line < lineCount) {
                    int end = ends[line];
                    int rowHeight = lineHeights.get(line);
                    if (!fixedLines.get(line)) {
                        // For these lines the height passed on is the space left below the earlier
                        // rows, or unbounded when the child constraints are unbounded.
                        rowHeight = Constraints.maxHeight(childConstraints) == Integer.MAX_VALUE ? Integer.MAX_VALUE : Constraints.maxHeight(childConstraints) - totalHeight;
                    }
                    MeasureResult row = PackageHelper.measureChild(config, width, Constraints.minHeight(childConstraints), Constraints.maxWidth(childConstraints), rowHeight, horizontalGap, scope, measured, placeableArray, startIndex, end, linePositions, line);
                    int rowWidth = row.getWidth();
                    totalHeight += lineSizes[line] = row.getHeight();
                    width = Math.max(width, rowWidth);
                    rows.add(row);
                    line++;
                    startIndex = end;
                }
                if (rows.size == 0) {
                    width = 0;
                    totalHeight = 0;
                }
                ScrollBridge bridge = config.bridge;
                int spacing = scope.roundToPx(bridge.getScrollDistance());
                // Rows are separated by the bridge's spacing: heights 20, 30 and 20 with a spacing
                // of 8 give 70 + 16 = 86 before the height is clamped into the constraints.
                int layoutHeight = (rows.size - 1) * spacing + totalHeight;
                int minHeight = Constraints.minHeight(lineConstraints);
                int finalHeight = Constraints.maxHeight(lineConstraints);
                if (layoutHeight < minHeight) {
                    layoutHeight = minHeight;
                }
                if (layoutHeight <= finalHeight) {
                    finalHeight = layoutHeight;
                }
                // The bridge receives the final height together with each line's size and position
                // once all rows are measured.
                bridge.onNestedScroll(scope, finalHeight, lineSizes, linePositions);
                int minWidth = Constraints.minWidth(lineConstraints);
                int maxLayoutWidth = Constraints.maxWidth(lineConstraints);
                if (width < minWidth) {
                    width = minWidth;
                }
                // The width is clamped into the constraints the same way, and the placement action
                // positions the collected rows.
                return scope.layout(width <= maxLayoutWidth ? width : maxLayoutWidth, finalHeight, noLines, new PlacementAction(11, rows));
            }
            state.getClass();
        }
        return scope.layout(0, 0, noLines, new DispatchFunction2(4));
    }

    @Override
    public final int hashCode() {
        // Hashes only the config, so it stays consistent with equals.
        return measurePolicy.hashCode();
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, List list, int width) {
        ArrayList groups = MeasurableLists.measurablesOf(scope);
        MultiContentMeasureConfig config = this.measurePolicy;
        LineState state = config.state;
        List expandGroup = (List) CollectionsKt.getOrNull(groups, 1);
        Measurable expandIndicator = expandGroup != null ? (Measurable) CollectionsKt.firstOrNull(expandGroup) : null;
        List collapseGroup = (List) CollectionsKt.getOrNull(groups, 2);
        state.setIndicators(expandIndicator, collapseGroup != null ? (Measurable) CollectionsKt.firstOrNull(collapseGroup) : null, ConstraintsFactory.createWithDefaults(width, 0, 13));
        List content = (List) CollectionsKt.firstOrNull(groups);
        return MultiContentMeasureConfig.crossAxisIntrinsicSize(content == null ? EmptyList.INSTANCE : content, width, scope.roundToPx(config.horizontalSpacing), scope.roundToPx(config.verticalSpacing), config.state);
    }

    @Override
    public final String toString() {
        return "MultiContentMeasurePolicyImpl(measurePolicy=" + measurePolicy + ")";
    }
}
