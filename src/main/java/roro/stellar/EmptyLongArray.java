/*
 * Holds one shared zero-length long array, created when the class initializes.
 */
package roro.stellar;

public abstract class EmptyLongArray {
    public static final long[] EMPTY_LONGS;

    static {
        new androidx.collection.MutableLongList(0);
        EMPTY_LONGS = new long[0];
    }
}
