// R8 name for androidx.compose.runtime.changelist.ComposerChangeListWriter (b change list, e implicit-root-start flag).
package roro.stellar;

public class e30 {
    public dv b;
    public boolean e;
}
