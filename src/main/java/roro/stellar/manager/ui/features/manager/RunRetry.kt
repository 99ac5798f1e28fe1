/*
 * Clears output, error and completion state, rebuilds the steps, waits half a second, then
 * restarts the process.
 */
package roro.stellar.manager.ui.features.manager

import kotlinx.coroutines.delay

internal suspend fun StarterViewModel.runRetry() {
    _outputLines.value = emptyList()
    _errorMessage.value = null
    _isCompleted.value = false
    initializeSteps()
    delay(500)
    startProcess()
}
