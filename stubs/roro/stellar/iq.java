// R8 name for the Compose runtime's slot-table stack-trace builder (n = frames of a SlotWriter); Compose internal, not rebuilt.
package roro.stellar;

import java.util.List;

public final class iq {
    public static List n(xx2 writer, Object anchor, int group, Object child) {
        throw new UnsupportedOperationException("slot-table stack trace internal");
    }
}
