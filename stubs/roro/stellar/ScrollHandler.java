// Invented name for androidx.compose.foundation.gestures.ScrollingLogic (scrollBy).
package roro.stellar;

public interface ScrollHandler {
    float scrollBy(ScrollScope scope, float delta);
}
