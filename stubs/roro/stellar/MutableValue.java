// Invented name for androidx.compose.runtime.MutableState.
package roro.stellar;

public interface MutableValue extends ValueSource {
    void setValue(Object value);
}
