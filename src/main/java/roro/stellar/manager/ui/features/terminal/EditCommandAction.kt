package roro.stellar.manager.ui.features.terminal

import androidx.compose.runtime.MutableState

class EditCommandAction(
    private val cmd: CommandItem,
    private val editingCommandState: MutableState<CommandItem?>
) : () -> Unit {
    override fun invoke() {
        // Replaces whatever command the editing state held with cmd.
        editingCommandState.value = cmd
    }
}
