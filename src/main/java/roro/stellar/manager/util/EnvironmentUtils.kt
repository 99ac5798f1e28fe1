package roro.stellar.manager.util

import android.os.SystemProperties

/** Device environment probes. */
object EnvironmentUtils {
    /** The port adbd listens on in TCP/IP mode, or -1 when it does not. */
    fun getAdbTcpPort(): Int = SystemProperties.getInt("service.adb.tcp.port", -1)
}
