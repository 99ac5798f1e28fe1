package roro.stellar.manager.ui.features.terminal

import android.content.Context
import androidx.compose.runtime.MutableState

class SaveCommandsFromMenu(
    private val context: Context,
    private val commandsState: MutableState<List<CommandItem>>
) {
    
        /**
         * Saves the list as read at call time; later edits need another call.
         */
        suspend operator fun invoke() {
        saveCommands(context, commandsState.value)
    }
}
