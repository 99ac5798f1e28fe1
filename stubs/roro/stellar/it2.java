// R8 name for kotlin.sequences.SequencesKt (D = asSequence of an Iterator).
package roro.stellar;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class it2 {
    public static gt2 D(Iterator iterator) {
        Sequence sequence = SequencesKt.asSequence(iterator);
        return sequence::iterator;
    }
}
