// Invented name for androidx.compose.foundation.gestures.ScrollScope (consume = scrollBy).
package roro.stellar;

public interface ScrollConsumer {
    float consume(float delta);
}
