/*
 * The outcome of one run: command, output, exit code, elapsed milliseconds and an error flag.
 */
package roro.stellar.manager.ui.features.terminal

data class ExecutionResult(
    val command: String,
    val output: String,
    val exitCode: Int,
    val executionTimeMs: Long,
    val isError: Boolean
)
