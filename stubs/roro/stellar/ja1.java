// R8 name for androidx.compose.ui.unit.IntSize (a = equals-impl0 of two packed sizes).
package roro.stellar;

public final class ja1 {
    public static boolean a(long first, long second) {
        return first == second;
    }
}
