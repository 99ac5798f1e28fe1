// R8 merged suspend lambda (kind 7: launched by ActionRunnable 1 on a target and a state).
package roro.stellar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class s0 implements Function2<Object, Object, Object> {
    public final Object a;
    public final Object b;
    public final int kind;

    public s0(Object a, Object b, Continuation completion, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
