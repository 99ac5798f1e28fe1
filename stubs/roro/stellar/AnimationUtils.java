// Invented name for androidx.compose.animation.core's SuspendAnimation helpers.
package roro.stellar;

public final class AnimationUtils {
    /** Copies the holder's current value into the scope. */
    public static void updateState(AnimationScope scope, AnchorHolder holder) {
        scope.valueState.setValue(holder.current.getValue());
    }

    /** The motion duration scale of the context (androidx.compose.ui.MotionDurationScale), 1 when none. */
    public static float durationScale(kotlin.coroutines.CoroutineContext context) {
        androidx.compose.ui.MotionDurationScale scale = (androidx.compose.ui.MotionDurationScale) context.get(androidx.compose.ui.MotionDurationScale.Key);
        return scale != null ? scale.getScaleFactor() : 1f;
    }
}
