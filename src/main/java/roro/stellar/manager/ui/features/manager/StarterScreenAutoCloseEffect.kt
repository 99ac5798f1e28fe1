/*
 * Suspends for three seconds and then calls onClose, once the run is marked completed with no
 * failure recorded.
 */
package roro.stellar.manager.ui.features.manager

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun starterScreenAutoCloseEffect(
        onClose: () -> Unit,
        isCompleted: State<Boolean>,
        steps: State<List<StepData>>,
        errorMessage: State<String?>,
) {
    if (isCompleted.value) {
        // 同时检查无错误
        val currentSteps = steps.value
        val hasErrorStep = currentSteps.any { it.status == StepStatus.ERROR }
        val hasErrorMessage = errorMessage.value != null
        // An ERROR step or a non-null message, even an empty one, keeps the screen open.
        if (!hasErrorStep && !hasErrorMessage) {
            delay(3000L)
            onClose()
        }
    }
}
