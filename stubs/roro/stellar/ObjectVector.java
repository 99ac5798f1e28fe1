// Invented name for androidx.compose.runtime.collection.MutableVector.
package roro.stellar;

public final class ObjectVector {
    public Object[] content = new Object[16];
    public int size;
}
