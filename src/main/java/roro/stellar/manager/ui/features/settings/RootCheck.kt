/*
 * Reports whether the libsu shell has root, returning false if getting the shell throws.
 */
package roro.stellar.manager.ui.features.settings

import com.topjohnwu.superuser.Shell

fun checkRootAccess(): Boolean {
    return try {
        Shell.getShell().isRoot
    } catch (e: Exception) {
        false
    }
}
