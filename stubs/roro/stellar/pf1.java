// R8 merged lambda (kind 1: the content of item index of a LazyItemsProvider).
package roro.stellar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class pf1 implements Function2<Object, Object, Object> {
    public final Object a;
    public final int b;
    public final int kind;

    public pf1(Object a, int b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        LazyItemsProvider provider = (LazyItemsProvider) a;
        provider.state.content(b).invoke(composer, changed);
        return Unit.INSTANCE;
    }
}
