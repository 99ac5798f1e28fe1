// R8 name for kotlin.ranges.IntProgression (e = last).
package roro.stellar;

public class da1 {
    public final int e;

    public da1(int last) {
        this.e = last;
    }
}
