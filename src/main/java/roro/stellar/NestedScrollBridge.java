/*
 * Receives nested scroll deltas; getScrollDistance reports 0 unless an implementation overrides
 * it.
 */
package roro.stellar;

public interface NestedScrollBridge {
    default float getScrollDistance() {
        return 0;
    }

    void onNestedScroll(androidx.compose.ui.unit.Density source, int dy, int[] unconsumed, int[] offset);
}
