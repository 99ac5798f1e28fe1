// R8 name for foundation's BringIntoViewResponderNode (r: its ContentInViewNode; M0: the child's bounds).
package roro.stellar;

public final class fr {
    public final d70 r;

    public fr(d70 r) {
        this.r = r;
    }

    public static kh2 M0(fr requester, b12 childCoordinates, u7 bounds) {
        return (kh2) bounds.a();
    }
}
