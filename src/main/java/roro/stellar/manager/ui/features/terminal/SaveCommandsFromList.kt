package roro.stellar.manager.ui.features.terminal

import android.content.Context
import androidx.compose.runtime.MutableState

class SaveCommandsFromList(
    private val context: Context,
    private val commandsState: MutableState<List<CommandItem>>
) {
    
        /**
         * Like the menu save, this persists the list as it is at call time.
         */
        suspend operator fun invoke() {
        saveCommands(context, commandsState.value)
    }
}
