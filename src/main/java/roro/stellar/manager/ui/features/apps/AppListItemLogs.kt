/*
 * Fetches log lines for a uid; null means the binder is unreachable or the call threw.
 */
package roro.stellar.manager.ui.features.apps

import roro.stellar.Stellar

internal fun fetchAppLogs(uid: Int): List<String>? =
    if (Stellar.pingBinder()) {
        try {
            Stellar.getLogsForUid(uid)
        } catch (_: Throwable) {
            null
        }
    } else {
        null
    }
