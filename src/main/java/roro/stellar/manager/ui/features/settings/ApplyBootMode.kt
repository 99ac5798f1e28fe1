/*
 * Moves the app to a new boot mode on an IO coroutine. It switches one component off for the old
 * mode and on for the new one, then records in the config table whether accessibility auto-start
 * applies, then saves the mode. Finally it passes onSuccess to notifyBootModeApplied on the main
 * thread. The steps run in that order, and a failure at any step stops the rest.
 */
package roro.stellar.manager.ui.features.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import roro.stellar.manager.ktx.setComponentEnabled

fun applyBootMode(
    context: android.content.Context,
    componentName: android.content.ComponentName,
    newMode: roro.stellar.manager.StellarSettings.BootMode,
    currentMode: roro.stellar.manager.StellarSettings.BootMode,
    scope: CoroutineScope,
    onSuccess: () -> Unit
) {
    scope.launch(Dispatchers.IO) {
        try {
            // Disable the component of the current mode, then enable the one of the new mode
            when (currentMode) {
                // BROADCAST and ACCESSIBILITY share componentName, so going from one to the other
                // disables it and then enables it again, leaving it enabled.
                roro.stellar.manager.StellarSettings.BootMode.BROADCAST -> context.packageManager.setComponentEnabled(componentName, false)
                roro.stellar.manager.StellarSettings.BootMode.SCRIPT -> Unit
                roro.stellar.manager.StellarSettings.BootMode.NONE -> Unit
                roro.stellar.manager.StellarSettings.BootMode.ACCESSIBILITY -> context.packageManager.setComponentEnabled(componentName, false)
            }
            when (newMode) {
                roro.stellar.manager.StellarSettings.BootMode.BROADCAST -> context.packageManager.setComponentEnabled(componentName, true)
                roro.stellar.manager.StellarSettings.BootMode.SCRIPT -> Unit
                roro.stellar.manager.StellarSettings.BootMode.NONE -> Unit
                roro.stellar.manager.StellarSettings.BootMode.ACCESSIBILITY -> context.packageManager.setComponentEnabled(componentName, true)
            }

            // Saved as the string "true" or "false"; every mode other than ACCESSIBILITY writes
            // "false".
            val accessibilityEnabled = newMode == roro.stellar.manager.StellarSettings.BootMode.ACCESSIBILITY
            val db = roro.stellar.manager.db.AppDatabase.get(context)
            db.configDao().set(
                roro.stellar.manager.db.ConfigEntity("accessibilityAutoStart", accessibilityEnabled.toString())
            )

            roro.stellar.manager.StellarSettings.setBootMode(newMode)

            withContext(Dispatchers.Main) { notifyBootModeApplied(onSuccess) }
        } catch (e: Exception) {
            // Steps that already ran stay applied, onSuccess is not passed on, and the error is
            // only logged.
            android.util.Log.e("SettingsScreen", "Failed to apply boot mode $newMode", e)
        }
    }
}
