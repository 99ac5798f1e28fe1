// R8 name for a kotlin.sequences class whose static field l is read only to load it.
package roro.stellar;

public final class kt2 {
    public static int l;
}
