package roro.stellar

/** The boot self-start ended without the service (StartupCoroutine 9 toasts it). */
class ServiceStartException(message: String) : Exception(message)
