// R8 name for kotlin.collections.CollectionsKt (w0 = collectionSizeOrDefault).
package roro.stellar;

import kotlin.collections.CollectionsKt;

public final class sy {
    public static int w0(Iterable items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}
