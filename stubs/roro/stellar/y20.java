// R8 name for androidx.compose.runtime.ComposeStackTraceFrame (a: source, b: group offset).
package roro.stellar;

public final class y20 {
    public final Object a;
    public final Object c;
    public final Integer b;

    public y20(Object a, Object c, Integer b) {
        this.a = a;
        this.c = c;
        this.b = b;
    }
}
