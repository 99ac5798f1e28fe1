/*
 * Returns ServiceManager.pingBinder directly, with no retry or extra handling.
 */
package roro.stellar.manager.ui.features.settings

import roro.stellar.ServiceManager

fun pingBinderAlive(): Boolean {
    return ServiceManager.pingBinder()
}
