package roro.stellar.manager.ui.features.settings

import android.os.Build
import android.os.SystemProperties
import roro.stellar.ServiceManager

/**
 * Whether the running service can start it again over ADB at boot:
 * it holds WRITE_SECURE_SETTINGS and GRANT_RUNTIME_PERMISSIONS, adb has a TCP port before Android 11,
 * and it runs shell commands. Without a reachable service the check passes.
 */
fun isBootAdbStartAvailable(): Boolean {
    if (!ServiceManager.isAvailable()) return true
    fun granted(permission: String) = ServiceManager.serverUid == 0 || ServiceManager.checkPermission(permission) == 0
    val adbTcpEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
        SystemProperties.getInt("service.adb.tcp.port", -1).takeIf { it != -1 }
            .let { it ?: SystemProperties.getInt("persist.adb.tcp.port", -1) } > 0
    fun canRun(command: String) = ServiceManager.newProcess(arrayOf("sh", "-c", command), null, null).waitFor() == 0
    return granted("android.permission.WRITE_SECURE_SETTINGS") &&
        granted("android.permission.GRANT_RUNTIME_PERMISSIONS") &&
        adbTcpEnabled && canRun("id") && canRun("getprop ro.build.version.sdk")
}
