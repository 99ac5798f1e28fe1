package roro.stellar;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class r32 {
    public final UUID a;
    public final lw3 b;
    public final Set c;

    /**
     * c must be a LinkedHashSet, so iterating c follows insertion order.
     */
    public r32(UUID a, lw3 b, LinkedHashSet c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
