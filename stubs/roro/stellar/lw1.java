// R8 name for androidx.compose.runtime.collection.MutableVector (f size, d content, k removeAt).
package roro.stellar;

public final class lw1 {
    public Object[] d = new Object[16];
    public int f;

    public Object k(int index) {
        Object removed = d[index];
        System.arraycopy(d, index + 1, d, index, f - index - 1);
        d[--f] = null;
        return removed;
    }
}
