// R8 name for androidx.compose.runtime.Composer: hands on to the real composer (M, G, o, v: its change-list writer, reader, node-count overrides and provider updates).
package roro.stellar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class j30 {
    public final Composer c;
    public e30 M = new e30();
    public tx2 G;
    public int[] o;
    public hv1 v;

    public j30(Composer c) {
        this.c = c;
    }

    public void X(int key) {
        c.startRestartGroup(key);
    }

    public boolean d(int value) {
        return c.changed(value);
    }

    public boolean h(Object value) {
        return c.changed(value);
    }

    public boolean f(Object value) {
        return c.changedInstance(value);
    }

    /** shouldExecute(parametersChanged, flags); on runtime 1.7 that is changed or not skipping. */
    public boolean O(int flags, boolean parametersChanged) {
        return parametersChanged || !c.getSkipping();
    }

    public void R() {
        c.skipToGroupEnd();
    }

    /** endRestartGroup; the block later put in the returned scope's d runs on recomposition. */
    public yg2 r() {
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope == null) {
            return null;
        }
        yg2 holder = new yg2();
        scope.updateScope((composer, changed) -> {
            ((Function2) holder.d).invoke(new j30(composer), changed);
            return Unit.INSTANCE;
        });
        return holder;
    }
}
