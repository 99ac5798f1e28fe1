package roro.stellar.manager.adb

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Observer
import java.net.NetworkInterface

/**
 * mDNS discovery of this device's own wireless-debugging service: each port found is handed to the
 * observer. A try that finds nothing within its time is started again, up to maxRetries tries; then
 * onGiveUp runs.
 */
class AdbMdns(
    private val context: Context,
    private val serviceType: String,
    private val observer: Observer<Int>,
    private val onGiveUp: () -> Unit,
    private val maxRetries: Int
) {
    private val nsdManager = context.getSystemService(NsdManager::class.java)!!
    private val handler = Handler(Looper.getMainLooper())
    private var listener: NsdManager.DiscoveryListener? = null
    private var tries = 0
    private var found = false
    private val retry = Runnable {
        stopDiscovery()
        if (found) return@Runnable
        if (tries < maxRetries) start() else onGiveUp()
    }

    fun start() {
        tries++
        val discovery = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(serviceType: String) = Unit
            override fun onDiscoveryStopped(serviceType: String) = Unit
            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                Log.w(TAG, "discovery failed: $errorCode")
            }
            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) = Unit
            override fun onServiceLost(serviceInfo: NsdServiceInfo) = Unit
            override fun onServiceFound(serviceInfo: NsdServiceInfo) {
                nsdManager.resolveService(serviceInfo, object : NsdManager.ResolveListener {
                    override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) = Unit
                    override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                        // Other devices on the network announce the same service; only this one's counts.
                        if (NetworkInterface.getByInetAddress(serviceInfo.host) == null) return
                        handler.post {
                            found = true
                            observer.onChanged(serviceInfo.port)
                        }
                    }
                })
            }
        }
        listener = discovery
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discovery)
        handler.postDelayed(retry, TRY_MILLIS)
    }

    fun stop() {
        handler.removeCallbacks(retry)
        stopDiscovery()
    }

    private fun stopDiscovery() {
        val discovery = listener ?: return
        listener = null
        try {
            nsdManager.stopServiceDiscovery(discovery)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "discovery was not running", e)
        }
    }

    private companion object {
        const val TAG = "AdbMdns"
        const val TRY_MILLIS = 10_000L
    }
}
