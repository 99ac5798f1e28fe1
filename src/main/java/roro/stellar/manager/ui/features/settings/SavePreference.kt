package roro.stellar.manager.ui.features.settings

import roro.stellar.manager.StellarSettings

/** Writes a switch of the app's settings ("settings" in device-protected storage). */
fun savePreference(key: String, value: Boolean) {
    StellarSettings.preferences?.edit()?.putBoolean(key, value)?.apply()
}
