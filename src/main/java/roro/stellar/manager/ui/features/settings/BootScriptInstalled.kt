/*
 * Returns BootScriptManager.isScriptInstalled as is, with no extra checks.
 */
package roro.stellar.manager.ui.features.settings

import roro.stellar.manager.startup.boot.BootScriptManager

fun isBootScriptInstalled(): Boolean {
    return BootScriptManager.isScriptInstalled()
}
