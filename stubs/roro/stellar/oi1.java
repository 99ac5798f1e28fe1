// R8 name for foundation's LazyListState (e.f: the nearest visible range, r: pinned items).
package roro.stellar;

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.ranges.IntRange;

public final class oi1 {
    public final Nearest e = new Nearest();
    public final LazyLayoutPinnedItemList r = new LazyLayoutPinnedItemList();

    /** LazyLayoutNearestRangeState: f holds the range of items kept near the visible ones. */
    public static final class Nearest {
        public final MutableState f = SnapshotStateKt.mutableStateOf(new IntRange(0, 0), SnapshotStateKt.structuralEqualityPolicy());
    }
}
