package roro.stellar.manager.util

/** Device environment probes. Not yet working: its work comes with the wireless ADB job. */
object EnvironmentUtils {
    fun getAdbTcpPort(): Int = TODO("wireless ADB")
}
