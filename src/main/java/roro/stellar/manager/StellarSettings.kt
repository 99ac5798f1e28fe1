package roro.stellar.manager

import android.content.SharedPreferences

/** The app's settings ("settings" in device-protected storage), opened by StellarApplication. */
object StellarSettings {
    @JvmField
    var preferences: SharedPreferences? = null

    /** The start method that last succeeded. */
    var lastLaunchMethod: LaunchMethod
        get() = LaunchMethod.entries.firstOrNull { it.name == preferences?.getString("last_launch_method", null) }
            ?: LaunchMethod.UNKNOWN
        set(value) {
            preferences?.edit()?.putString("last_launch_method", value.name)?.apply()
        }

    enum class LaunchMethod {
        UNKNOWN,
        ROOT,
        ADB
    }

    /** How the service is started at boot (in the order of the settings picker). */
    enum class BootMode { NONE, BROADCAST, ACCESSIBILITY, SCRIPT }

    @JvmStatic
    fun getBootMode(): BootMode =
        BootMode.entries.firstOrNull { it.name == preferences?.getString("boot_mode", null) } ?: BootMode.NONE

    @JvmStatic
    fun setBootMode(mode: BootMode) {
        preferences?.edit()?.putString("boot_mode", mode.name)?.apply()
    }
}
