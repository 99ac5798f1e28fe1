// Invented name for kotlin.Pair, read through its fields.
package roro.stellar;

public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
