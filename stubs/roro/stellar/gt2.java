// R8 name for kotlin.sequences.Sequence.
package roro.stellar;

import kotlin.sequences.Sequence;

public interface gt2 extends Sequence {
}
