// R8 name for an item with an id (d).
package roro.stellar;

public final class fi2 {
    public int d;
}
