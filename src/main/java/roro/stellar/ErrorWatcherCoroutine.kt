/*
 * Waits up to 15 seconds for the service binder to come alive, with a binder listener and the poll
 * loop sharing one start flag. Every 300 ms the loop checks the binder and then scans the owner's
 * log lines for error markers. Whichever comes first is reported to ServiceStarter as a successful
 * start or as a failure. The loop removes the listener before each report it makes, and also when
 * it is cancelled.
 */
package roro.stellar

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay

class ErrorWatcherCoroutine(
    private val owner: ServiceStarter
) {
    suspend fun run() {
        val appContext = owner.context
        val isRoot = owner.isRoot
        val logsState = owner.logs
        val isServiceStarted = ServiceStartFlag()
        
        val listenerHolder = BinderReceivedListener(isServiceStarted, owner)
        ServiceManager.addBinderListener(listenerHolder, false, null)

        // If the binder is already alive, success is reported at once and polling is skipped.
        if (ServiceManager.isBinderAlive()) {
            isServiceStarted.started = true
            ServiceManager.removeBinderListener(listenerHolder)
            ServiceStarter.notifyStarted(owner)
            return
        }

        // With these values the loop makes at most 15000 / 300 = 50 polls.
        val timeoutMs = 15_000L
        val pollIntervalMs = 300L
        var elapsedMs = 0L

        // Poll until the binder arrives, a log line reports an error, or the timeout passes.
        while (elapsedMs < timeoutMs && !isServiceStarted.started) {
            try {
                delay(pollIntervalMs)
            } catch (e: CancellationException) {
                ServiceManager.removeBinderListener(listenerHolder)
                throw e
            }
            elapsedMs += pollIntervalMs

            // The flag check skips this when the flag was set during the delay, for example by the
            // listener that holds the same flag.
            if (!isServiceStarted.started && ServiceManager.isBinderAlive()) {
                isServiceStarted.started = true
                ServiceManager.removeBinderListener(listenerHolder)
                ServiceStarter.notifyStarted(owner)
                break
            }
            val currentLogs = logsState.value as Iterable<String>
            // Any line with one of the four markers fails the start, but only the first two
            // markers are used below to pull out a detail.
            val hasError = currentLogs.any { it.contains("\u9519\u8bef\uff1a") || it.contains("Error:") || it.contains("Exception") || it.contains("FATAL") }
            if (hasError) {
                ServiceManager.removeBinderListener(listenerHolder)
                // A line such as "Error: boom" gives the detail "boom". A failure found only
                // through "Exception" or "FATAL" falls back to the string resource.
                val firstErrLog = (logsState.value as Iterable<String>).firstOrNull { it.contains("\u9519\u8bef\uff1a") || it.contains("Error:") }
                val detail = if (firstErrLog != null) {
                    firstErrLog.removePrefix("\u9519\u8bef\uff1a").removePrefix("Error:").trim()
                } else {
                    appContext.getString(2131689680)
                }
                // The failure mode is 3 when running as root and 6 otherwise.
                val mode = if (isRoot) 3 else 6
                ServiceStarter.notifyStartFailed(owner, Exception(detail), mode)
                return
            }
        }

        // Reached on timeout when neither the binder nor an error ended the wait.
        if (!isServiceStarted.started) {
            ServiceManager.removeBinderListener(listenerHolder)
            val errorMsg = appContext.getString(2131689682)
            val mode = if (isRoot) 3 else 6
            ServiceStarter.notifyStartFailed(owner, Exception(errorMsg), mode)
        }
    }
}
