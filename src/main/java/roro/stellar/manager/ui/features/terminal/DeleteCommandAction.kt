package roro.stellar.manager.ui.features.terminal

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteCommandAction(
    private val scope: CoroutineScope,
    private val commandsState: MutableState<List<CommandItem>>,
    private val cmd: CommandItem,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Removes every entry with cmd's id, not just this instance.
        commandsState.value = commandsState.value.filter { it.id != cmd.id }
        // Saves whatever the list holds when the coroutine runs.
        scope.launch {
            saveCommands(context, commandsState.value)
        }
    }
}
