/*
 * Polls for log entries once per second while enabledFlow is false and the service is available.
 * It publishes the full list, a length-limited prefix, and whether that prefix cuts entries off.
 * When new entries appear ahead of the old first entry, it passes their count to pageStore.
 */
package roro.stellar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PageListRefresher(
    private val pageStore: oi1,
    private val enabledFlow: iw1<Boolean>,
    private val pagesFlow: iw1<List<LogEntry>?>,
    private val previousFlow: iw1<List<LogEntry>>,
    private val changedFlow: iw1<Boolean>,
) {
    suspend fun refresh() {
        while (true) {
            delay(1000L)
            // A failed load gives null, so that cycle changes nothing.
            val logEntries = if (enabledFlow.value || !ServiceManager.isAvailable()) null else runCatching {
                withContext(Dispatchers.IO) { ServiceManager.loadLogEntries() }
            }.getOrNull()
            if (logEntries != null) {
                val pages = pagesFlow.value
                val oldFirstEntry = pages?.firstOrNull()
                val oldFirstEntryKey = oldFirstEntry?.id
                // Position of the previously first entry in the new list, or the number of new entries.
                val insertIndex = if (pages != null && oldFirstEntry != null && oldFirstEntryKey != null) {
                    // If the old first entry is gone, -1 becomes 0, so no entries count as new.
                    logEntries.indexOfFirst { entry ->
                        entry.id == oldFirstEntryKey
                    }.coerceAtLeast(0)
                } else {
                    (logEntries.size - previousFlow.value.size).coerceAtLeast(0)
                }
                // For example, 150 kept plus 5 new gives 155, which rises to the 200 floor.
                val targetSize = (previousFlow.value.size + insertIndex).coerceAtLeast(200)
                pagesFlow.value = logEntries
                previousFlow.value = logEntries.take(targetSize)
                changedFlow.value = previousFlow.value.size < logEntries.size
                if (insertIndex > 0 && previousFlow.value.isNotEmpty()) {
                    // The count is capped at the kept prefix's last index, so 250 new entries with
                    // 200 kept gives 199.
                    pageStore.j(insertIndex.coerceAtMost(previousFlow.value.lastIndex))
                    pageStore.f()
                }
            }
        }
    }
}
