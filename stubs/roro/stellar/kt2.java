// R8 name for a kotlin.sequences holder whose static int l is read and unused.
package roro.stellar;

public final class kt2 {
    public static int l;
}
