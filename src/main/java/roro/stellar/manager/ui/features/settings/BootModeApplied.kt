/*
 * Invokes the given success callback immediately and does nothing else.
 */
package roro.stellar.manager.ui.features.settings

internal suspend fun notifyBootModeApplied(onSuccess: () -> Unit) {
    onSuccess()
}
