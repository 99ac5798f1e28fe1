/*
 * Updates the setup list once a port number arrives. The first item shows the started message with
 * that number, which is also stored as the port. When waiting is set, the second item shows
 * automatic pairing and the ADB connection starts after 300 ms. Otherwise it shows notification
 * pairing and adds two items whose states depend on whether notifications are enabled. On Android
 * 11 or later with notifications enabled, it also starts the pairing service in the foreground.
 */
package roro.stellar

import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.QrCode
import kotlinx.coroutines.delay
import roro.stellar.manager.adb.AdbPairingService

private class StartupNotifier(private val manager: SetupViewModel, private val count: Int, private val waiting: Boolean) {
    suspend operator fun invoke() {
        val wait = manager.context
        val count = count
        val waiting = waiting
        manager.updateItem(0, 3, wait.getString(R.string.G_shizuku_started, count), false)
        if (waiting) {
            manager.port = count
            manager.updateItem(1, 3, wait.getString(R.string.G_adb_pairing_auto), false)
            delay(300)
            SetupViewModel.connectAdb(manager)
        } else {
            manager.port = count
            manager.updateItem(1, 5, wait.getString(R.string.G_adb_pairing_notifi), false)
            delay(300)
            manager.wifiState = 3
            // The notification flag sets the states below: enabled gives item states 3 and 2 and
            // overall state 2, while disabled gives 2, 1 and 1.
            val ok = manager.notificationsFlow.value as Boolean
            manager.addItem(1, It(key = wait.getString(R.string.ap_en), icon = Icons.Filled.Notifications, state = if (ok) 3 else 2, loading = if (ok) wait.getString(R.string.def_default_open) else wait.getString(R.string.G_close), done = !ok))
            manager.addItem(2, It(key = wait.getString(R.string.adbqp_per), icon = Icons.Filled.QrCode, state = if (ok) 2 else 1, loading = wait.getString(2131689947), done = ok))
            manager.stateFlow.value = if (ok) 2 else 1
            if (ok && android.os.Build.VERSION.SDK_INT >= 30) {
                try {
                    ServiceStarter.startForegroundService(wait, Intent(wait, AdbPairingService::class.java).setAction("start"))
                } catch (e: Throwable) {
                    // A failure here is only logged, and the list updates above stay in place.
                    android.util.Log.e("StellarManager", "启动前台服务失败", e)
                }
            }
        }
    }
}
