// R8 name for androidx.compose.foundation.lazy.LazyListIntervalContent (Q intervals, R key, M contentType).
package roro.stellar;

public abstract class gi1 {
    public abstract Intervals Q();

    public abstract Object R(int index);

    public abstract Object M(int index);

    // R8 name for androidx.compose.foundation.lazy.layout.IntervalList (b = size).
    public static class Intervals {
        public int b;
    }
}
