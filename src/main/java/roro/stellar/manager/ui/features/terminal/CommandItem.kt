/*
 * A saved command with a title and a mode; id defaults to a new random UUID string.
 */
package roro.stellar.manager.ui.features.terminal

data class CommandItem(
    val id: String = java.util.UUID.randomUUID().toString(),
    val title: String,
    val command: String,
    val mode: CommandMode
)
