// R8 name for the composer's stack-trace helper (n: the frames of a writer).
package roro.stellar;

import java.util.ArrayList;
import java.util.List;

public final class iq {
    public static List n(xx2 writer, Object unused, int group, Object unused2) {
        return new ArrayList<>(writer.frames);
    }
}
