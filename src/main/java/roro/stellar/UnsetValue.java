/*
 * DEFAULT wraps a new Object created only for it.
 */
package roro.stellar;

public final class UnsetValue extends ValueBox {
    public static final UnsetValue DEFAULT = new UnsetValue(new Object());

    public UnsetValue(Object value) {
        super(value);
    }
}
