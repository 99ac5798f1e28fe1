/*
 * Probes a port found by discovery for an ADB connection that already has permission. Then, on the
 * main thread, it marks step 0 done and sends step 1 either to the ADB steps or, with a warning,
 * to the pairing steps. detectedPort is set in both cases.
 */
package roro.stellar.manager.ui.features.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import roro.stellar.manager.R

/**
 * Check whether the discovered port has a live connection; advance to
 * the pairing steps or the ADB steps accordingly.
 */
suspend fun StarterViewModel.observeDiscoveredPort(scope: CoroutineScope, discoveredPort: Int) {
    // The probe runs on the caller's coroutine before any switch to the main thread; a null host
    // falls back to the loopback address.
    val success = adbWirelessHelper.hasAdbPermission(host ?: "127.0.0.1", discoveredPort)
    scope.launch(Dispatchers.Main) {
        updateStep(0, StepStatus.COMPLETED, context.getString(R.string.port_available, discoveredPort))
        if (success) {
            detectedPort = discoveredPort
            updateStep(1, StepStatus.COMPLETED, context.getString(R.string.already_paired))
            delay(300)
            startAdbSteps()
        } else {
            detectedPort = discoveredPort
            updateStep(1, StepStatus.WARNING, context.getString(R.string.need_pairing))
            delay(300)
            showPairingSteps()
        }
    }
}
