/*
 * Terminal screen state; the defaults mean idle, no output, no dialog shown and no result.
 */
package roro.stellar.manager.ui.features.terminal

data class TerminalState(
    val isRunning: Boolean = false,
    val currentOutput: String = "",
    val showResultDialog: Boolean = false,
    val result: ExecutionResult? = null
)
