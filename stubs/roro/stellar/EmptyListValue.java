// Invented name for kotlin.collections.CollectionsKt.emptyList().
package roro.stellar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyListValue {
    public static final List INSTANCE = CollectionsKt.emptyList();
}
