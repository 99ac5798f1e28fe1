/*
 * Marks a step failed with the error's message, falling back to a different default text for the
 * step and for the shared error.
 */
package roro.stellar.manager.ui.features.manager

import roro.stellar.manager.R

internal fun StarterViewModel.setStepError(
    stepIndex: Int,
    error: Throwable,
) {
    val message = error.message ?: context.getString(R.string.execution_failed)
    updateStep(stepIndex, StepStatus.ERROR, message)
    _errorMessage.value = error.message ?: context.getString(R.string.unknown_error)
}
