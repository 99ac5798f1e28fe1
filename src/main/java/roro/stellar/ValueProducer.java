/*
 * Supplies a value from a ComposeContext when produce is called. Kind 0 throws a
 * NullPointerException and every other kind returns source.readValue(). The token constructor
 * fixes kind at 0.
 */
package roro.stellar;

import kotlin.jvm.functions.Function0;

public final class ValueProducer implements Function0 {
    public final int kind;
    public final ComposeContext source;

    public ValueProducer(int i, ComposeContext composer) {
        this.kind = i;
        this.source = composer;
    }

    @Override
    public final Object produce() {
        switch (kind) {
            case 0:
                throw null;
            case 1:
                return this.source.readValue();
            default:
                return this.source.readValue();
        }
    }

    public ValueProducer(ComposeContext composer, ProducerToken token) {
        this.kind = 0;
        this.source = composer;
    }
}
