/*
 * Returns the result of isBootAdbStartAvailable as is, adding no logic.
 */
package roro.stellar.manager.ui.features.settings

fun bootAdbStartCheck(): Boolean {
    return isBootAdbStartAvailable()
}
