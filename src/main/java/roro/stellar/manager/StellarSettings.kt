package roro.stellar.manager

import android.content.SharedPreferences

/** The app's settings ("settings" in device-protected storage), opened by StellarApplication. */
object StellarSettings {
    @JvmField
    var preferences: SharedPreferences? = null

    /** How the service is started at boot. */
    enum class BootMode { NONE, BROADCAST, SCRIPT, ACCESSIBILITY }
}
