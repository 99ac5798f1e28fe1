// R8 name for androidx.compose.runtime.Anchor (a: its location).
package roro.stellar;

public final class b7 {
    public int a;
}
