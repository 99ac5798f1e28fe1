/*
 * Removes the boot script in the caller's coroutine context, then moves to the main thread. There
 * it clears the in-progress flag and, on success, resets boot mode to none. It then shows a toast
 * with the outcome.
 */
package roro.stellar.manager.ui.features.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import roro.stellar.manager.R
import roro.stellar.manager.StellarSettings
import roro.stellar.manager.startup.boot.BootScriptManager

suspend fun removeBootScript(
    context: Context,
    scriptActionInProgress: MutableState<Boolean>,
    bootMode: MutableState<StellarSettings.BootMode>
) {
    val result = BootScriptManager.removeScript()
    withContext(Dispatchers.Main) {
        // The flag is cleared on both outcomes, so it never stays set once this call finishes.
        scriptActionInProgress.value = false

        if (result.success) {
            // With the script gone, boot mode falls back to none
            StellarSettings.setBootMode(StellarSettings.BootMode.NONE)
            // The stored setting is written first, then the Compose state is set to match it, so
            // the two agree.
            bootMode.value = StellarSettings.BootMode.NONE
        }

        val message =
            if (result.success) {
                context.getString(R.string.boot_script_remove_success)
            } else {
                // On failure, the manager's message fills the format argument of the failure
                // string.
                context.getString(R.string.boot_script_remove_failed, result.message)
            }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
