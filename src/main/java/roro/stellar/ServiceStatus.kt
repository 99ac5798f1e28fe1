package roro.stellar

/** What the manager knows of the server: whether it answers, its uid and its version. */
data class ServiceStatus(
    val running: Boolean = false,
    val uid: Int = -1,
    val version: Int = -1,
)

/** Reads the status through the manager's client; a server that does not answer is not running. */
fun loadServiceStatus(): ServiceStatus {
    if (!ServiceManager.pingBinder()) return ServiceStatus()
    return try {
        ServiceStatus(true, ServiceManager.getUid(), ServiceManager.getVersion())
    } catch (e: Throwable) {
        ServiceStatus()
    }
}
