// Invented name for androidx.compose.animation.core.TargetBasedAnimation.
package roro.stellar;

public abstract class TargetAnimation {
    public Object targetValue;

    public abstract Object valueAt(long playTimeNanos);

    public abstract boolean isFinishedAt(long playTimeNanos);
}
