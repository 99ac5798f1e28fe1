// R8 name for the IntSize equality check.
package roro.stellar;

public final class ja1 {
    public static boolean a(long first, long second) {
        return first == second;
    }
}
