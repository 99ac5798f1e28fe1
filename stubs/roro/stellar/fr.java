// R8 name for foundation's BringIntoViewResponderNode (r: its ContentInViewNode; M0: the child's bounds).
package roro.stellar;

import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.jvm.functions.Function0;

public final class fr {
    public final d70 r;

    public fr(d70 r) {
        this.r = r;
    }

    public static kh2 M0(fr requester, LayoutCoordinates childCoordinates, Function0 bounds) {
        return (kh2) bounds.invoke();
    }
}
