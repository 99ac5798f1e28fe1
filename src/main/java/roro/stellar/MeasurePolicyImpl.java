/*
 * A measure rule with two behaviours, chosen by kind. Kind 0 stores the second object as the
 * layout direction on the first and reports an empty 0 by 0 layout. Any other kind measures the
 * children that are not inline markers into the bounds returned by the second object. It then
 * measures the inline markers through InlineMeasure with the first object, and reports a layout
 * filling the maximum constraints.
 */
package roro.stellar;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

public final class MeasurePolicyImpl implements MeasureRule {
    public final int kind;
    public final Object first;
    public final Object second;

    public MeasurePolicyImpl(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final MeasureOutcome measure(MeasureContext context, List list, long j) {
        switch (this.kind) {
            case 0: {
                ((LayoutHolder) this.first).direction = (LayoutDirectionValue) this.second;
                PlacementLambdas placement = PlacementLambdas.NO_OP;
                return context.layout(0, 0, EmptyMap.INSTANCE, placement);
            }
            default: {
                // Items that are not inline markers are placed at the bounds supplied by second.
                int size = list.size();
                ArrayList measurables = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    Object item = list.get(i);
                    if (!(((MeasurableItem) item).parentData() instanceof InlineMarker)) {
                        measurables.add(item);
                    }
                }
                List bounds = (List) ((Function0) this.second).invoke();
                ArrayList placed;
                if (bounds != null) {
                    placed = new ArrayList<>(bounds.size());
                    int count = bounds.size();
                    // bounds[i] is paired by position with the i-th child that is not a marker, so
                    // bounds must not outnumber those children; a null entry skips its child
                    // without shifting the pairing.
                    for (int i = 0; i < count; i++) {
                        FloatBounds box = (FloatBounds) bounds.get(i);
                        PlaceablePair pair;
                        if (box != null) {
                            float top = box.top;
                            float left = box.left;
                            // Width and height are floored from the float box and the position is
                            // rounded: left 10.4, top 5.6, right 50.9, bottom 25.0 give a 40 by 19
                            // measure placed at (10, 6).
                            SizedLayoutBox placeable = ((MeasurableItem) measurables.get(i)).measure(ConstraintBuilder.create((int) (float) Math.floor(box.right - left), (int) (float) Math.floor(box.bottom - top), 5));
                            int x = Math.round(left);
                            // Packs x into the high 32 bits and y into the low 32 bits; masking y
                            // keeps a negative y from filling the high half.
                            long offset = Math.round(top) & 0xffffffffL | (long) x << 32;
                            pair = new PlaceablePair(placeable, new IntOffsetValue(offset));
                        } else {
                            pair = null;
                        }
                        if (pair != null) {
                            placed.add(pair);
                        }
                    }
                } else {
                    // A null bounds list leaves placed null, and it is handed to the placement
                    // lambda as is.
                    placed = null;
                }
                int total = list.size();
                ArrayList inlineItems = new ArrayList<>(total);
                for (int i = 0; i < total; i++) {
                    Object item = list.get(i);
                    if (((MeasurableItem) item).parentData() instanceof InlineMarker) {
                        inlineItems.add(item);
                    }
                }
                ArrayList inlinePlaced = InlineMeasure.measureAll(inlineItems, (Function0) this.first);
                LambdaDispatch placement = new LambdaDispatch(20, placed, inlinePlaced);
                return context.layout(PackedConstraints.maxWidth(j), PackedConstraints.maxHeight(j), EmptyMap.INSTANCE, placement);
            }
        }
    }
}
