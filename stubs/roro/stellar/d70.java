// R8 name for androidx.compose.foundation.gestures.ContentInViewNode; Compose internal, not rebuilt.
package roro.stellar;

public abstract class d70 {
    public long x;
    public yq v;
    public ey0 u;
    public boolean w;

    public abstract long P0(kh2 rect, long size, long offset);

    public static boolean N0(d70 node, kh2 rect, long size, long offset, int mask) {
        throw new UnsupportedOperationException("ContentInViewNode internal");
    }

    public static Object M0(d70 node, ir spec, long size) {
        throw new UnsupportedOperationException("ContentInViewNode internal");
    }
}
