// R8 merged suspend lambda (kotlin.jvm.functions.Function2) launched by ActionRunnable 1; its body is not in the tree.
package roro.stellar;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class s0 implements Function2<Object, Object, Object> {
    public final Object first, second;
    public final int kind;

    public s0(Object first, Object second, Continuation continuation, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new UnsupportedOperationException("merged suspend lambda " + kind);
    }
}
