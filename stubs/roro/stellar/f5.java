// R8 name for the holder of a packed AtomicInteger counter in g (library class not identified).
package roro.stellar;

public class f5 {
    public Object g;
}
