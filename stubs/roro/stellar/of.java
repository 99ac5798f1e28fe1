// R8 merged lambda (kind 6: restart of LazyItemsProvider.e).
package roro.stellar;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class of implements Function2<Object, Object, Object> {
    public final Object a;
    public final int b;
    public final Object c;
    public final int d;
    public final int kind;

    public of(Object a, int b, Object c, int d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    /**
     * kind is stored but never checked: every instance restarts LazyItemsProvider.e.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        ((LazyItemsProvider) a).e(b, c, (j30) composer, RecomposeScopeImplKt.updateChangedFlags(d | 1));
        return Unit.INSTANCE;
    }
}
