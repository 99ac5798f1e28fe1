package roro.stellar.manager.adb

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import roro.stellar.AppHolder
import roro.stellar.ServiceManager
import roro.stellar.manager.StellarSettings
import roro.stellar.manager.startup.command.Starter
import java.io.File
import java.net.ConnectException

/** The wireless-ADB client: checks that adbd lets the app in, moves adbd's port, and starts the server through it. */
class AdbWirelessHelper {
    private val key by lazy { AdbKey(PreferenceAdbKeyStore(StellarSettings.preferences!!), "stellar") }

    /** Blocking: whether adbd on host:port lets the app's key in (a new key is offered to the device's user). */
    fun hasAdbPermission(host: String, port: Int): Boolean = try {
        AdbClient(host, port, key).use { it.connect() }
        true
    } catch (e: Exception) {
        Log.i(TAG, "adb $host:$port: ${e.message}")
        false
    }

    /** The saved TCP/IP port, when it is enabled, valid and not the port already in use. */
    fun shouldChangePort(port: Int): Pair<Boolean, Int> {
        val preferences = StellarSettings.preferences!!
        val target = preferences.getString("tcpip_port", "")?.toIntOrNull() ?: -1
        val enabled = preferences.getBoolean("tcpip_port_enabled", true)
        return Pair(enabled && target in 1..65535 && target != port, target)
    }

    /** Asks adbd to listen on targetPort (tcpip:), then waits until the key is let in there. */
    fun changeTcpipPortAfterStart(
        host: String,
        defaultPort: Int,
        targetPort: Int,
        scope: CoroutineScope,
        onOutput: (String) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                AdbClient(host, defaultPort, key).use {
                    it.connect()
                    it.run("tcpip:$targetPort", onData = lines(onOutput))
                }
                repeat(PORT_WAIT_TRIES) {
                    delay(500)
                    if (hasAdbPermission(host, targetPort)) return@launch onComplete()
                }
                throw ConnectException("adb $host:$targetPort")
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * Copies the APK's starter to the device's temporary folder, runs it, and waits for the server's
     * binder. Progress lines "进度：n/7" tell the starter screen which step is running; onComplete is
     * called when the start ended without the server.
     */
    fun startStellarViaAdb(
        host: String,
        port: Int,
        scope: CoroutineScope,
        onOutput: (String) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                AdbClient(host, port, key).use { adb ->
                    adb.connect()
                    onOutput("进度：1/7 - 读取 starter")
                    val starter = File(Starter.starterPath).readBytes()
                    onOutput("bytes=${starter.size}")
                    onOutput("进度：2/7 - 写入 starter")
                    adb.push(STARTER, 0x1ed, starter)
                    onOutput("进度：3/7 - 设置权限")
                    adb.run("shell:chmod 755 $STARTER", onData = lines(onOutput))
                    onOutput("进度：4/7 - 杀死旧的 starter")
                    adb.run("shell:pkill -f '[s]tellar_starter'", onData = lines(onOutput))
                    onOutput("进度：5/7 - 启动服务")
                    adb.run("shell:$STARTER --apk=${AppHolder.application.applicationInfo.sourceDir}", onData = lines(onOutput))
                }
                onOutput("进度：6/7 - 等待服务")
                repeat(BINDER_WAIT_TRIES) {
                    if (ServiceManager.pingBinder()) return@launch onOutput("进度：7/7 - 完成")
                    delay(500)
                }
                onComplete()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /** Hands on whole lines of a service's output. */
    private fun lines(onOutput: (String) -> Unit): (ByteArray) -> Unit {
        val pending = StringBuilder()
        return { data ->
            pending.append(String(data))
            var end = pending.indexOf("\n")
            while (end >= 0) {
                onOutput(pending.substring(0, end).trimEnd('\r'))
                pending.delete(0, end + 1)
                end = pending.indexOf("\n")
            }
        }
    }

    private companion object {
        const val TAG = "AdbWirelessHelper"
        const val STARTER = "/data/local/tmp/stellar_starter"
        const val PORT_WAIT_TRIES = 20
        const val BINDER_WAIT_TRIES = 40
    }
}
