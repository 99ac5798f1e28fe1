// Invented name for kotlin.collections.CollectionsKt.toSet.
package roro.stellar;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class IterableHelpers {
    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
