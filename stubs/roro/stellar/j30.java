// R8 name for androidx.compose.runtime.ComposerImpl (M change-list writer, G reader, o/v node-count overrides; X startReplaceGroup, d/h/f changed, O shouldExecute, R skipToGroupEnd, r endRestartGroup).
package roro.stellar;

public abstract class j30 {
    public e30 M;
    public tx2 G;
    public int[] o;
    public hv1 v;

    public abstract void X(int key);

    public abstract boolean d(int value);

    public abstract boolean h(Object value);

    public abstract boolean f(Object value);

    public abstract boolean O(int flags, boolean parametersChanged);

    public abstract void R();

    public abstract yg2 r();
}
