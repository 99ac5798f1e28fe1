package roro.stellar;

import java.io.Serializable;

/**
 * An object to store a single value.
 */
public final class ValueHolder<T> implements Serializable {
    /**
     * May be null, in which case toString returns "null".
     */
    public T value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
