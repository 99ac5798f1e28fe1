// R8 name for foundation's ContentInViewNode.Request (a: current bounds, b: the continuation resumed with f).
package roro.stellar;

public final class a70 {
    public final u7 a;
    public final Waiter b;

    public a70(u7 a, Waiter b) {
        this.a = a;
        this.b = b;
    }

    public interface Waiter {
        void f(Object result);
    }
}
