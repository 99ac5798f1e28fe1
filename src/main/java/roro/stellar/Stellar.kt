package roro.stellar

/** The client of the server's binder as the Kotlin files call it; hands on to ServiceManager. */
object Stellar {
    @JvmStatic
    fun pingBinder(): Boolean = ServiceManager.pingBinder()
}
