// R8 name for the holder of a counter (g).
package roro.stellar;

public final class f5 {
    public Object g = new cl();
}
