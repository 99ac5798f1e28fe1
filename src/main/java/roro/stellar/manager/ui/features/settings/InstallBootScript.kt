/*
 * Installs the boot script in the caller's coroutine context, then switches to the main thread for
 * all UI work. There it clears the in-progress flag and, on success, applies script boot mode. It
 * then shows a toast for either outcome. The caller is expected to have set scriptActionInProgress
 * before calling.
 */
package roro.stellar.manager.ui.features.settings

import android.content.ComponentName
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import roro.stellar.manager.R
import roro.stellar.manager.StellarSettings
import roro.stellar.manager.startup.boot.BootScriptManager

suspend fun installBootScript(
    context: Context,
    componentName: ComponentName,
    scope: CoroutineScope,
    scriptActionInProgress: MutableState<Boolean>,
    bootMode: MutableState<StellarSettings.BootMode>
) {
    val result = BootScriptManager.installScript()
    withContext(Dispatchers.Main) {
        // The flag is cleared on both success and failure, so it never stays set once this call
        // finishes.
        scriptActionInProgress.value = false

        if (result.success) {
            // Switch to script mode and update the UI state once the mode has been applied
            applyBootMode(
                context,
                componentName,
                StellarSettings.BootMode.SCRIPT,
                bootMode.value,
                scope
            ) {
                bootMode.value = StellarSettings.BootMode.SCRIPT
            }
        }

        val message =
            if (result.success) {
                context.getString(R.string.boot_script_install_success)
            } else {
                // On failure, the manager's message is passed as the format argument of the
                // failure string.
                context.getString(R.string.boot_script_install_failed, result.message)
            }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
