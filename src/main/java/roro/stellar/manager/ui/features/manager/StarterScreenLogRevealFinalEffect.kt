/*
 * Runs the same timed sequence as the log reveal effect: wait for the steps, show the log, pause,
 * then scroll to the bottom.
 */
package roro.stellar.manager.ui.features.manager

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun starterScreenLogRevealFinalEffect(
        scrollState: ScrollState,
        steps: State<List<StepData>>,
        logVisible: MutableState<Boolean>,
) {
    // 等待所有步骤显示完成后再显示日志和滚动
    delay(steps.value.size * 100L + 200L)
    // maxValue is read after the 300 ms pause, once layout can include the shown log.
    logVisible.value = true

    // 再次等待一点
    delay(300L)

    // 滚动到底部
    scrollState.animateScrollTo(
        value = scrollState.maxValue,
        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
    )
}
