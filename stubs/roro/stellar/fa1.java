// R8 name for kotlin.ranges.IntRange.
package roro.stellar;

public final class fa1 extends da1 {
    public fa1(int first, int last, int step) {
        super(first, last, step);
    }
}
