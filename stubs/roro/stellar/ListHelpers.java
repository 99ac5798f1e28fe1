// Invented name for kotlin.collections.CollectionsKt (listOf, throwIndexOverflow).
package roro.stellar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListHelpers {
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
