// Invented name for androidx.compose.foundation.gestures.AnchoredDraggableState.
package roro.stellar;

public final class AnchoredState {
    public final AnchorHolder holder = new AnchorHolder();

    /** The anchor the value settles on: the current one when the value is not an anchor. */
    public static Object resolveTarget(AnchoredState state, Object value) {
        return value != null ? value : state.holder.current.getValue();
    }
}
