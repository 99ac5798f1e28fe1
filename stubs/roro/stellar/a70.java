// R8 name for ContentInViewNode.Request (a = current bounds, b = continuation resumed by f).
package roro.stellar;

public class a70 {
    public ey0 a;
    public Waiter b;

    // R8 name for kotlinx.coroutines.CancellableContinuation (f = resumeWith).
    public interface Waiter {
        void f(Object result);
    }
}
