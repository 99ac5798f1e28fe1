// R8 name for kotlin.collections.EmptySet (d = the empty set).
package roro.stellar;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class rn0 {
    public static final Set d = SetsKt.emptySet();
}
