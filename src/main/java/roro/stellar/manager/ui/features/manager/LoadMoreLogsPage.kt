/*
 * Appends the next page after the logs already shown, fetched off the main thread, with the
 * current list size as the offset. An empty page or any exception sets hasMore to false, which
 * stops further paging.
 */
package roro.stellar.manager.ui.features.manager

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import roro.stellar.manager.db.AppDatabase

suspend fun loadMoreLogsPage(
    pageSize: Int,
    isLoadingMore: MutableState<Boolean>,
    logs: MutableState<List<Any>>,
    db: AppDatabase,
    allServiceLogs: MutableState<List<Any>?>,
    hasMore: MutableState<Boolean>
) {
    isLoadingMore.value = true

    try {
        val offset = logs.value.size
        val more = withContext(Dispatchers.IO) {
            fetchMoreLogs(offset, pageSize, db, allServiceLogs)
        }
        if (more.isEmpty()) {
            hasMore.value = false
        } else {
            logs.value = logs.value + more
            // A short page, such as 30 rows when pageSize is 50, marks the end.
            hasMore.value = more.size >= pageSize
        }
    } catch (e: Exception) {
        hasMore.value = false
    } finally {
        isLoadingMore.value = false
    }
}
