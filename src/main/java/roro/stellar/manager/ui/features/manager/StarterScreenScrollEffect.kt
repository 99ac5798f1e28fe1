/*
 * Scrolls the starter screen toward the current step, estimating 140 pixels per step and clamping
 * to the scrollable range.
 */
package roro.stellar.manager.ui.features.manager

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State

internal suspend fun starterScreenScrollEffect(
        scrollState: ScrollState,
        currentStepIndex: State<Int>,
) {
    val stepIndex = currentStepIndex.value
    // Index 0 leaves the scroll untouched.
    if (stepIndex > 0) {
        // Step 3 targets 420, or maxValue if that is smaller.
        val targetScroll = minOf(stepIndex * 140, scrollState.maxValue)
        scrollState.animateScrollTo(
            value = targetScroll,
            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
        )
    }
}
