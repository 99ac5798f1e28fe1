// R8 name for androidx.compose.foundation.lazy.LazyListState (e scroll position, r pinned items).
package roro.stellar;

public class oi1 {
    public ScrollPosition e;
    public Object r;

    // R8 name for LazyListScrollPosition (f = nearestRangeState).
    public static class ScrollPosition {
        public yf0 f;
    }
}
