/*
 * Picks an ADB port by trying a user-saved port and then the system's TCP port, in that order,
 * each accepted only if it already has ADB permission. The first that passes sets detectedPort and
 * moves on to the ADB steps. If neither passes, it starts mDNS detection on Android 11+ or asks
 * the user to enable wireless ADB.
 */
package roro.stellar.manager.ui.features.manager

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import roro.stellar.manager.R
import roro.stellar.manager.StellarSettings
import roro.stellar.manager.util.EnvironmentUtils

/**
 * Main detection flow: check saved custom port, check cached system port, then
 * start mDNS detection (Android 11+) or show manual steps.
 */
suspend fun StarterViewModel.runStartDetection(scope: CoroutineScope) {
    scope.launch(Dispatchers.Main) {
        showDetectionStatus()
    }

    val pref = StellarSettings.preferences!!
    val tcpipPortEnabled = pref.getBoolean("tcpip_port_enabled", true)
    val savedPortStr = pref.getString("tcpip_port", "")
    val savedPort = savedPortStr?.toIntOrNull()
    // For example, an enabled flag with "5555" gives a custom port of 5555. "" or "abc" gives null
    // and "70000" is out of range, so each skips the custom check, as does a disabled flag
    // whatever is saved.
    val hasCustomPort = tcpipPortEnabled && savedPort != null && savedPort in 1..65535

    // Check custom port (only if user enabled it and saved a non-empty valid port)
    if (hasCustomPort) {
        val deviceIp = host ?: "127.0.0.1"
        // The !! holds because hasCustomPort is only true when savedPort is non-null.
        if (adbWirelessHelper.hasAdbPermission(deviceIp, savedPort!!)) {
            detectedPort = savedPort
            scope.launch(Dispatchers.Main) {
                updateStep(0, StepStatus.COMPLETED, context.getString(R.string.port_available, savedPort))
                updateStep(1, StepStatus.COMPLETED, context.getString(R.string.already_paired))
                delay(300)
                startAdbSteps()
            }
            // Returning here skips the cached-port and discovery checks, while the launched UI job
            // still runs.
            return
        }
    }

    // Check cached system port
    val cachedPort = EnvironmentUtils.getAdbTcpPort()
    if (cachedPort in 1..65535) {
        val deviceIp = host ?: "127.0.0.1"
        if (adbWirelessHelper.hasAdbPermission(deviceIp, cachedPort)) {
            detectedPort = cachedPort
            scope.launch(Dispatchers.Main) {
                updateStep(0, StepStatus.COMPLETED, context.getString(R.string.port_available, cachedPort))
                updateStep(1, StepStatus.COMPLETED, context.getString(R.string.already_paired))
                delay(300)
                startAdbSteps()
            }
            return
        }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        scope.launch(Dispatchers.Main) {
            startMdnsDetection(hasCustomPort, savedPort ?: -1)
        }
    } else {
        scope.launch(Dispatchers.Main) {
            updateStep(0, StepStatus.WARNING, context.getString(R.string.no_port_detected))
            showEnableWirelessAdbStep()
        }
    }
}
