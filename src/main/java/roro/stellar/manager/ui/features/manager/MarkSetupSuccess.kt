/*
 * Records which launch method was used, then marks every unfinished step completed and flags the
 * whole setup as done.
 */
package roro.stellar.manager.ui.features.manager

import roro.stellar.manager.R
import roro.stellar.manager.StellarSettings

internal fun StarterViewModel.markSetupSuccess() {
    // Remember which launch method succeeded
    StellarSettings.lastLaunchMethod =
        if (isRoot) {
            StellarSettings.LaunchMethod.ROOT
        } else {
            StellarSettings.LaunchMethod.ADB
        }
    val steps = _steps.value
    val lastIndex = steps.lastIndex
    // Steps already COMPLETED or WARNING keep their status and text. Only the last step gets the
    // service-started message; with three steps, that is index 2.
    steps.forEachIndexed { index, data ->
        if (data.status != StepStatus.COMPLETED && data.status != StepStatus.WARNING) {
            updateStep(
                index,
                StepStatus.COMPLETED,
                context.getString(
                    if (index == lastIndex) R.string.service_started_successfully else R.string.completed,
                ),
            )
        }
    }
    _isCompleted.value = true
}
