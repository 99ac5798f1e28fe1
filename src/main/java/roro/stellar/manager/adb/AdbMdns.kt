package roro.stellar.manager.adb

import android.content.Context
import androidx.lifecycle.Observer

/** mDNS discovery of the wireless-debugging port. Not yet working: its work comes with the wireless ADB job. */
class AdbMdns(
    private val context: Context,
    private val serviceType: String,
    private val observer: Observer<Int>,
    private val onGiveUp: () -> Unit,
    private val maxRetries: Int
) {
    fun start(): Unit = TODO("wireless ADB")

    fun stop() {
    }
}
