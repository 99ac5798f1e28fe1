/*
 * Holds the data of one starter-screen step: what it shows, which of five states it is in, and
 * whether the user must act.
 */
package roro.stellar.manager.ui.features.manager

import androidx.compose.ui.graphics.vector.ImageVector

/** One row of the starter screen. */
data class StepData(
    val title: String,
    val icon: ImageVector,
    val status: StepStatus,
    val description: String,
    val needsUserAction: Boolean = false
)

enum class StepStatus {
    PENDING,
    RUNNING,
    COMPLETED,
    WARNING,
    ERROR
}
