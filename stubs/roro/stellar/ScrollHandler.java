// Invented name for androidx.compose.foundation.gestures.ScrollingLogic (scrollBy).
package roro.stellar;

import androidx.compose.foundation.gestures.ScrollScope;

public interface ScrollHandler {
    float scrollBy(ScrollScope scope, float delta);
}
