// R8 name for androidx.compose.runtime.SlotWriter (a advanceBy, c anchorIndex, t currentGroup); Compose internal.
package roro.stellar;

public abstract class xx2 {
    public int t;

    public abstract void a(int amount);

    public abstract int c(b7 anchor);
}
