/*
 * Shows the log once the steps have appeared, then scrolls smoothly to the bottom.
 */
package roro.stellar.manager.ui.features.manager

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun starterScreenLogRevealEffect(
        scrollState: ScrollState,
        steps: State<List<StepData>>,
        logVisible: MutableState<Boolean>,
) {
    // Waits 100 ms per step plus 200 ms, which is past the last step's own reveal delay; five
    // steps wait 700 ms.
    delay(steps.value.size * 100L + 200L)
    logVisible.value = true
    delay(300L)
    scrollState.animateScrollTo(
        value = scrollState.maxValue,
        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
    )
}
