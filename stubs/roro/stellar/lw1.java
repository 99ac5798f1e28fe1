// R8 name for androidx.compose.runtime.collection.MutableVector (d content, f size, k removeAt).
package roro.stellar;

public class lw1 {
    public Object[] d;
    public int f;

    public Object k(int index) {
        Object[] content = d;
        Object item = content[index];
        System.arraycopy(content, index + 1, content, index, f - index - 1);
        f--;
        content[f] = null;
        return item;
    }
}
