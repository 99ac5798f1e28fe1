/*
 * Handles a pick in the boot-mode picker. A pick equal to the current mode is ignored. A change
 * into or out of SCRIPT first raises scriptActionInProgress, and the install, removal or
 * applyBootMode work then runs on an IO coroutine. bootMode is updated only by those helpers or by
 * the callback given to applyBootMode, never directly in invoke.
 */
package roro.stellar

import android.content.ComponentName
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import roro.stellar.manager.StellarSettings.BootMode
import roro.stellar.manager.ui.features.settings.applyBootMode
import roro.stellar.manager.ui.features.settings.installBootScript
import roro.stellar.manager.ui.features.settings.removeBootScript

/**
 * The boot-mode picker's change (ModeSelectionContent): SCRIPT installs the root boot script, leaving SCRIPT removes
 * it, the other modes go through applyBootMode. No mode can be picked while the script is being installed or removed.
 */
class ModeChangeHandler(
    private val componentName: ComponentName,
    private val context: Context,
    private val navigator: NavHostController?,
    private val bootMode: MutableState<BootMode>,
    private val bootAdbStartAvailable: MutableState<Boolean?>,
    private val hasRootPermission: MutableState<Boolean?>,
    private val scriptActionInProgress: MutableState<Boolean>,
    private val message: MutableState<String?>,
) : (BootMode) -> Unit {
    /**
     * SupervisorJob stops one failed launch from cancelling the scope, so later picks can still
     * launch, and Dispatchers.IO keeps the script and mode work off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun invoke(mode: BootMode) {
        val current = bootMode.value
        if (mode == current) return
        // For example, NONE to SCRIPT or SCRIPT to BROADCAST sets this to true, while NONE to
        // BROADCAST sets it to false.
        scriptActionInProgress.value = mode == BootMode.SCRIPT || current == BootMode.SCRIPT
        scope.launch {
            when {
                mode == BootMode.SCRIPT -> installBootScript(context, componentName, scope, scriptActionInProgress, bootMode)
                // Leaving SCRIPT removes the script first and then applies the new mode with NONE
                // as the previous mode, and a pick of NONE stops after the removal.
                current == BootMode.SCRIPT -> {
                    removeBootScript(context, scriptActionInProgress, bootMode)
                    if (mode != BootMode.NONE) applyBootMode(context, componentName, mode, BootMode.NONE, scope) { bootMode.value = mode }
                }
                else -> applyBootMode(context, componentName, mode, current, scope) { bootMode.value = mode }
            }
        }
    }
}
