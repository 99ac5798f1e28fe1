package roro.stellar.manager.ui.features.terminal

import android.content.Context
import androidx.compose.runtime.MutableState

class LoadCommandsEffect(
    private val context: Context,
    private val commandsState: MutableState<List<CommandItem>>
) {
    
        /**
         * Suspends until the load and any seeding save finish; only then is commandsState set.
         */
        suspend operator fun invoke() {
        var loadedCommands = loadCommands(context)
        // Seed and persist a default command set on first use
        if (loadedCommands.isEmpty()) {
            loadedCommands = listOf(
                CommandItem(title = "禁用PadMs", command = "pm disable-user com.zuoyebang.padms", mode = CommandMode.CLICK_EXECUTE),
                CommandItem(title = "开启小窗", command = "settings put global enable_freeform_support 1 && settings put global force_resizable_activities 1", mode = CommandMode.CLICK_EXECUTE),
                CommandItem(title = "以小窗启动应用", command = "am start -n {包名}/{Activity} -f 0x10000000 --windowingMode 5", mode = CommandMode.CLICK_EXECUTE)
            )
            // An emptied list also counts as first use, so deleting every command brings the
            // defaults back on the next load.
            saveCommands(context, loadedCommands)
        }
        commandsState.value = loadedCommands
    }
}
