package roro.stellar

import android.Manifest
import android.content.pm.PackageManager

/**
 * What the manager knows of the server: whether it answers, its uid, its version, and whether it
 * holds WRITE_SECURE_SETTINGS (what starting at boot over ADB needs).
 */
data class ServiceStatus(
    val running: Boolean = false,
    val uid: Int = -1,
    val version: Int = -1,
    val secureSettingsGranted: Boolean = false,
)

/** Reads the status through the manager's client; a server that does not answer is not running. */
fun loadServiceStatus(): ServiceStatus {
    if (!ServiceManager.pingBinder()) return ServiceStatus()
    return try {
        ServiceStatus(
            true, ServiceManager.getUid(), ServiceManager.getVersion(),
            ServiceManager.checkPermission(Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED,
        )
    } catch (e: Throwable) {
        ServiceStatus()
    }
}
