/*
 * Reloads the app list each time the lifecycle owner reaches RESUMED.
 */
package roro.stellar.manager.ui.features.apps

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import roro.stellar.manager.domain.apps.AppsViewModel

internal suspend fun LifecycleOwner.collectAppsWhileResumed(
    appsViewModel: AppsViewModel
) {
    // Reruns the block on every resume and cancels it when the state drops below RESUMED.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        loadAppsIfRunning(appsViewModel)
    }
}
