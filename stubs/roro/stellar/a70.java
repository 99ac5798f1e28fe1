// R8 name for foundation's ContentInViewNode.Request (a: current bounds, b: the continuation resumed with f).
package roro.stellar;

import kotlin.jvm.functions.Function0;

public final class a70 {
    public final Function0 a;
    public final Waiter b;

    public a70(Function0 a, Waiter b) {
        this.a = a;
        this.b = b;
    }

    public interface Waiter {
        void f(Object result);
    }
}
