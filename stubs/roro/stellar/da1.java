// R8 name for kotlin.ranges.IntProgression (d first, e last, f step).
package roro.stellar;

public class da1 {
    public final int d;
    public final int e;
    public final int f;

    public da1(int first, int last, int step) {
        this.d = first;
        this.e = last;
        this.f = step;
    }
}
