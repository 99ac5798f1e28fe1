// R8 name for the composer's change-list writer (b: the change list, e: its implicit-root flag).
package roro.stellar;

public final class e30 {
    public dv b;
    public boolean e;
}
