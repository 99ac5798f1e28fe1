package roro.stellar;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class WorkRequest {
    public final UUID id;
    public final lw3 workSpec;
    public final Set tags;

    /**
     * tags must be a LinkedHashSet, so iterating tags follows insertion order.
     */
    public WorkRequest(UUID id, lw3 workSpec, LinkedHashSet tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
