// Invented name for androidx.compose.foundation.gestures.ScrollScope.
package roro.stellar;

public interface ScrollScope {
}
