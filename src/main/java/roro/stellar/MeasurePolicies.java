/*
 * Measure policy chosen by an integer kind. Kind 0 lays all children in one box sized to the
 * largest child and clamped to the constraints; any other kind throws. EMPTY is a shared kind-0
 * instance whose message goes to the parent class.
 */
package roro.stellar;

import java.util.ArrayList;
import java.util.List;

public final class MeasurePolicies extends NamedMeasurePolicy {
    public final static MeasurePolicies EMPTY;
    public final int kind;

    public MeasurePolicies(int kind, String message) {
        super(message);
        this.kind = kind;
    }

    @Override // roro.stellar.NamedMeasurePolicy
    public final MeasureOutcome measure(MeasureScopeRef measureScope, List list, long constraints) {
        // Only kind 0 measures anything; every other kind throws an IllegalStateException.
        switch (this.kind) {
            case 0:
                int size = list.size();
                AlignmentLines alignmentLines = AlignmentLines.NONE;
                // There are three paths: no children, exactly one child, or several.
                if (size != 0) {
                    int index = 0;
                    if (size != 1) {
                        ArrayList placeables = new ArrayList(list.size());
                        int count = list.size();
                        int maxWidth = 0;
                        int maxHeight = 0;
                        // Every child is measured with the same incoming constraints, and width
                        // and height maxima are tracked separately. Children of 40x10 and 20x30
                        // give a 40x30 layout before clamping.
                        while (index < count) {
                            PlacedChild placeable = ((MeasurableChild) list.get(index)).measure(constraints);
                            maxWidth = Math.max(placeable.width, maxWidth);
                            maxHeight = Math.max(placeable.height, maxHeight);
                            placeables.add(placeable);
                            index++;
                        }
                        return measureScope.layout(ConstraintMath.constrainWidth(maxWidth, constraints), ConstraintMath.constrainHeight(maxHeight, constraints), alignmentLines, new PlaceAllAction(3, placeables));
                    }
                    // The single-child path skips the list allocation and sizes the layout to that
                    // one child, clamped to the constraints.
                    PlacedChild placeable2 = ((MeasurableChild) list.get(0)).measure(constraints);
                    return measureScope.layout(ConstraintMath.constrainWidth(placeable2.width, constraints), ConstraintMath.constrainHeight(placeable2.height, constraints), alignmentLines, new PlaceOneAction(placeable2, 6));
                }
                // With no children, the layout takes the constraints' minimum width and height and
                // places nothing.
                return measureScope.layout(ConstraintValues.minWidth(constraints), ConstraintValues.minHeight(constraints), alignmentLines, NoPlacement.INSTANCE);
            default:
                throw new IllegalStateException("Undefined measure and it is required");
        }
    }

    static {
        final MeasurePolicies measurePolicies = new MeasurePolicies(0, "Undefined intrinsics block and it is required");
        EMPTY = measurePolicies;
    }
}
