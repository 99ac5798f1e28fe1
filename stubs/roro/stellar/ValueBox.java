// Invented name for an unidentified library value holder (a sentinel's box); UnsetValue extends it.
package roro.stellar;

public class ValueBox {
    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
