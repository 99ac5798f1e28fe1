// Invented name for kotlin.collections' Iterator.toList (through kotlin.sequences).
package roro.stellar;

import java.util.Iterator;
import java.util.List;

import kotlin.sequences.SequencesKt;

public final class IterationUtils {
    public static List toList(Iterator iterator) {
        return SequencesKt.toList(SequencesKt.asSequence(iterator));
    }
}
