package roro.stellar.manager.startup.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import android.widget.Toast
import java.net.ConnectException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import roro.stellar.ServiceManager
import roro.stellar.ServiceStartException
import roro.stellar.manager.R
import roro.stellar.manager.StellarSettings
import roro.stellar.manager.adb.AdbWirelessHelper

/**
 * Started at boot by the boot receiver: starts the server over ADB on the saved TCP/IP port, the same
 * start as the starter screen's, then stops. A failure is toasted.
 */
class SelfStarterService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val preferences = StellarSettings.preferences
        val port = preferences?.getString("tcpip_port", "")?.toIntOrNull() ?: -1
        if (ServiceManager.pingBinder()) {
            stopSelf()
        } else if (preferences?.getBoolean("tcpip_port_enabled", true) != true || port !in 1..65535) {
            onStartFailed(ServiceStartException("no TCP/IP port"), port)
        } else {
            AdbWirelessHelper().startStellarViaAdb(
                host = "127.0.0.1",
                port = port,
                scope = scope,
                onOutput = { output ->
                    Log.i(TAG, output)
                    if (output.contains("进度：7/7")) scope.launch { stopSelf() }
                },
                onError = { e -> onStartFailed(e, port) },
                onComplete = { onStartFailed(ServiceStartException("the service did not start"), port) }
            )
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun onStartFailed(e: Throwable, port: Int) {
        Log.w(TAG, "boot start failed", e)
        scope.launch {
            val text = when (e) {
                is ServiceStartException -> getString(R.string.boot_start_failed)
                is ConnectException -> getString(R.string.boot_start_cannot_connect, "127.0.0.1", port)
                else -> getString(R.string.boot_start_error, e.message ?: "")
            }
            Toast.makeText(applicationContext, text, Toast.LENGTH_LONG).show()
            stopSelf()
        }
    }

    companion object {
        private const val TAG = "SelfStarterService"
    }
}
