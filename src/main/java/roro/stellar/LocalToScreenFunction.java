/*
 * Function wrapper that maps a TransformMatrix to screen space using the owner node's layout
 * coordinates.
 */
package roro.stellar;

import kotlin.jvm.functions.Function1;

public final class LocalToScreenFunction extends FunctionRef implements Function1<Object, Object> {
    public final TextInputNode owner;

    public LocalToScreenFunction(TextInputNode node) {
        super(1, TextInputAdapter.class, "localToScreen", "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V", 0);
        this.owner = node;
    }

    @Override
    public final Object invoke(Object obj) {
        // The matrix values are changed in place. When the coordinates are null or detached, the
        // matrix is left as it was and Unit is still returned.
        float[] values = ((TransformMatrix) obj).values;
        LayoutCoords coords = (LayoutCoords) this.owner.coordinates.getValue();
        if (coords != null) {
            if (!coords.isAttached()) {
                coords = null;
            }
            if (coords != null) {
                coords.transformToScreen(values);
            }
        }
        return Unit.INSTANCE;
    }
}
