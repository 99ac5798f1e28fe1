// R8 name for foundation's NearestRangeKeyIndexMap: the keys of the items in a range (d, starting at index b).
package roro.stellar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class h0 {
    public final Object d;
    public final int b;

    public h0(IntRange range, gi1 content) {
        int last = Math.min(range.getLast(), content.Q().b - 1);
        this.b = range.getFirst();
        Object[] keys = new Object[Math.max(0, last - range.getFirst() + 1)];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = content.R(range.getFirst() + i);
        }
        this.d = keys;
    }

    /** The index of key, or -1. */
    public int c(Object key) {
        Object[] keys = (Object[]) d;
        for (int i = 0; i < keys.length; i++) {
            if (Intrinsics.areEqual(keys[i], key)) {
                return b + i;
            }
        }
        return -1;
    }
}
