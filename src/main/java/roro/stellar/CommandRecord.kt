package roro.stellar

/**
 * A row of the commands table, as SwitchFunction 21 reads it.
 */
data class CommandRecord(
    val id: String,
    val title: String,
    val command: String,
    val mode: String,
    val enabled: Boolean,
    val maxExecutions: Int,
    val executionCount: Int,
    val successCount: Int,
    val failureCount: Int
)
