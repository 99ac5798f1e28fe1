// R8 name for kotlin.sequences.FilteringSequence (sequence, sendWhen, predicate).
package roro.stellar;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class ks0 implements Sequence<Object> {
    public final Sequence<Object> sequence;

    public ks0(gt2 source, boolean sendWhen, Function1 predicate) {
        this.sequence = sendWhen ? SequencesKt.filter(source, predicate) : SequencesKt.filterNot(source, predicate);
    }

    @Override
    public Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
