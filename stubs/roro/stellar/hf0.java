// R8 name for kotlin.sequences.FlatteningSequence (Sequence.flatMap with an Iterable transform).
package roro.stellar;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class hf0 implements Sequence<Object> {
    public final Sequence<Object> sequence;

    public hf0(Sequence source, Function1 transform) {
        this.sequence = SequencesKt.flatMapIterable(source, transform);
    }

    @Override
    public Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
