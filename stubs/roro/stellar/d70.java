// R8 name for foundation's ContentInViewNode (x: the viewport IntSize, v: requests, u: focused bounds, w: tracking focus).
package roro.stellar;

import androidx.compose.foundation.gestures.BringIntoViewSpec;
import kotlin.jvm.functions.Function0;

public final class d70 {
    public long x;
    public final yq v = new yq();
    public Function0 u;
    public boolean w;

    private static float width(long size) {
        return (float) (size >> 32);
    }

    private static float height(long size) {
        return (float) (int) size;
    }

    private static float relocate(float start, float end, float container) {
        if (start >= 0f && end <= container) {
            return 0f;
        }
        return start < 0f ? start : end - container;
    }

    /** The offset, packed as an Offset, that brings rect into a viewport of size. */
    public long P0(kh2 rect, long size, long unused) {
        float dx = relocate(rect.a, rect.c, width(size));
        float dy = relocate(rect.b, rect.d, height(size));
        return ((long) Float.floatToRawIntBits(dx) << 32) | (Float.floatToRawIntBits(dy) & 0xFFFFFFFFL);
    }

    /** Whether rect lies inside the viewport. */
    public static boolean N0(d70 node, kh2 rect, long unused, long size, int mask) {
        long viewport = (mask & 2) != 0 ? node.x : size;
        return node.P0(rect, viewport, 0L) == 0L;
    }

    /** How far to scroll for the focused bounds, by the spec. */
    public static float M0(d70 node, BringIntoViewSpec spec, long unused) {
        kh2 rect = node.u != null ? (kh2) node.u.invoke() : null;
        if (rect == null) {
            return 0f;
        }
        return spec.calculateScrollDistance(rect.b, rect.d - rect.b, height(node.x));
    }
}
