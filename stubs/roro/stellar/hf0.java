// R8 name for kotlin.sequences.FlatteningSequence: each item mapped to an Iterator, all of them in turn.
package roro.stellar;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class hf0 implements Sequence {
    public final Sequence source;
    public final Function1 mapper;

    public hf0(Sequence source, Function1 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Iterator iterator() {
        return new js0(this);
    }
}
