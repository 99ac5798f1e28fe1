// R8 name for androidx.compose.runtime.SlotWriter (t: current group; a advanceBy, c anchorIndex; frames: its source frames).
package roro.stellar;

import java.util.ArrayList;
import java.util.List;

public final class xx2 {
    public int t;
    public final List<y20> frames = new ArrayList<>();

    public void a(int amount) {
        t += amount;
    }

    public int c(b7 anchor) {
        return anchor.a;
    }
}
