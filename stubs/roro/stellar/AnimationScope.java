// Invented name for androidx.compose.animation.core.AnimationScope.
package roro.stellar;

import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class AnimationScope {
    public final MutableState valueState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final TwoWayConverter converter;
    public Object velocityVector;
    public boolean running = true;

    public AnimationScope(TwoWayConverter converter) {
        this.converter = converter;
    }

    /**
     * Only clears running, whereas Compose's version also calls its cancel callback.
     */
    public void cancelAnimation() {
        running = false;
    }
}
