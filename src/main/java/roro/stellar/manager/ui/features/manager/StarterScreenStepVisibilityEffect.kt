/*
 * Makes the step at index visible after index times 100 ms, staggering the list's appearance.
 */
package roro.stellar.manager.ui.features.manager

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun starterScreenStepVisibilityEffect(
        index: Int,
        visible: MutableState<Boolean>,
) {
    delay(index * 100L)
    visible.value = true
}
