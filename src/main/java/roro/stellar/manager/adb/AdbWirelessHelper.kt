package roro.stellar.manager.adb

import kotlinx.coroutines.CoroutineScope

/** The wireless-ADB client. Not yet working: its work comes with the wireless ADB job. */
class AdbWirelessHelper {
    fun hasAdbPermission(host: String, port: Int): Boolean = TODO("wireless ADB")

    fun shouldChangePort(port: Int): Pair<Boolean, Int> = TODO("wireless ADB")

    fun changeTcpipPortAfterStart(
        host: String,
        defaultPort: Int,
        targetPort: Int,
        scope: CoroutineScope,
        onOutput: (String) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit
    ): Unit = TODO("wireless ADB")

    fun startStellarViaAdb(
        host: String,
        port: Int,
        scope: CoroutineScope,
        onOutput: (String) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit
    ): Unit = TODO("wireless ADB")
}
