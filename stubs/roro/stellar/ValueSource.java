// Invented name for androidx.compose.runtime.State.
package roro.stellar;

public interface ValueSource {
    Object getValue();
}
