/*
 * Asks the view model to load apps only when the binder answers a ping.
 */
package roro.stellar.manager.ui.features.apps

import roro.stellar.Stellar
import roro.stellar.manager.domain.apps.AppsViewModel

internal fun loadAppsIfRunning(appsViewModel: AppsViewModel) {
    if (Stellar.pingBinder()) {
        appsViewModel.load(true)
    }
}
