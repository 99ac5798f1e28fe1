// R8 name for androidx.compose.runtime.tooling ComposeStackTraceFrame (a group key, b group offset; source info not stored).
package roro.stellar;

public final class y20 {
    public final int a;
    public final Integer b;

    public y20(int a, Object sourceInfo, Integer b) {
        this.a = a;
        this.b = b;
    }
}
