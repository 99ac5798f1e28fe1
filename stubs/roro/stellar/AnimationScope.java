// Invented name for androidx.compose.animation.core.AnimationScope.
package roro.stellar;

public final class AnimationScope {
    public final SnapshotMutableValue valueState = new SnapshotMutableValue();
    public final VectorConverter converter;
    public Object velocityVector;
    public boolean running = true;

    public AnimationScope(VectorConverter converter) {
        this.converter = converter;
    }

    public void cancelAnimation() {
        running = false;
    }
}
