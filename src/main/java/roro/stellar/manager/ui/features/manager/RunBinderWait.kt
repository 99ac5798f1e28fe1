package roro.stellar.manager.ui.features.manager

import kotlinx.coroutines.delay

import roro.stellar.manager.R

/**
 * Waits briefly, then marks the start step done and begins waiting for the
 * service binder, unless that step is already running or completed.
 */
internal suspend fun StarterViewModel.runBinderWait() {
    delay(2000)

    val currentSteps = _steps.value
    val currentBinderIndex =
        currentSteps.indexOfFirst {
            it.title == context.getString(R.string.wait_binder_response)
        }

    // Runs only if the binder step exists and is not already RUNNING or COMPLETED, so a repeated
    // call does not start waitForService again.
    if (currentBinderIndex >= 0 &&
        currentSteps[currentBinderIndex].status != StepStatus.RUNNING &&
        currentSteps[currentBinderIndex].status != StepStatus.COMPLETED
    ) {
        val currentStartIndex =
            currentSteps.indexOfFirst {
                it.title == context.getString(R.string.start_service_process)
            }
        // A missing start step does not block the binder wait.
        if (currentStartIndex >= 0) {
            updateStep(currentStartIndex, StepStatus.COMPLETED, context.getString(R.string.completed))
        }

        updateStep(currentBinderIndex, StepStatus.RUNNING, context.getString(R.string.waiting_response))
        waitForService()
    }
}
