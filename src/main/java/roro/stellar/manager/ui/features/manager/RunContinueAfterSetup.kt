package roro.stellar.manager.ui.features.manager

import kotlinx.coroutines.delay

import roro.stellar.manager.R

/**
 * Resumes the starter flow after setup: clear error state, re-init steps,
 * and re-launch via the path for the current phase (ENABLE_WIRELESS, PAIRING, or NONE).
 */
internal suspend fun StarterViewModel.runContinueAfterSetup() {
    // Resume based on current phase
    when (pairingPhase) {
        StarterViewModel.PairingPhase.ENABLE_WIRELESS -> {
            // Wireless debugging was just enabled, restart the process
            _outputLines.value = emptyList()
            _errorMessage.value = null
            pairingPhase = StarterViewModel.PairingPhase.NONE
            initializeSteps()
            delay(300)
            startProcess()
        }

        StarterViewModel.PairingPhase.PAIRING -> {
            // A positive detected port lets the flow skip restarting and resume at the ADB steps.
            if (detectedPort > 0) {
                _outputLines.value = emptyList()
                _errorMessage.value = null
                // Mark pairing step as complete
                val currentSteps = _steps.value
                // Steps are found by their localized title. If none matches, the step update is
                // skipped and ADB steps still start.
                val pairingStepIndex =
                    currentSteps.indexOfFirst {
                        it.title == context.getString(R.string.wireless_debugging_pairing)
                    }
                if (pairingStepIndex >= 0) {
                    updateStep(
                        pairingStepIndex,
                        StepStatus.COMPLETED,
                        context.getString(R.string.pairing_complete),
                    )
                }
                // The phase is reset to NONE before resuming, so a later call takes the NONE path.
                pairingPhase = StarterViewModel.PairingPhase.NONE
                delay(300)
                startAdbSteps()
            } else {
                // No port detected yet, restart the whole process
                _outputLines.value = emptyList()
                _errorMessage.value = null
                pairingPhase = StarterViewModel.PairingPhase.NONE
                initializeSteps()
                delay(300)
                startProcess()
            }
        }

        // The phase is already NONE, so only the output and the steps are reset before restarting.
        StarterViewModel.PairingPhase.NONE -> {
            _outputLines.value = emptyList()
            _errorMessage.value = null
            initializeSteps()
            delay(300)
            startProcess()
        }
    }
}
