/*
 * Reloads the log list from its first database page on the IO dispatcher, replacing the shown list
 * and leaving the cached service logs null so later pages also come from the database. A failure
 * shows a toast and keeps the old list.
 */
package roro.stellar.manager.ui.features.manager

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import roro.stellar.LogUi
import roro.stellar.manager.db.AppDatabase

suspend fun loadLogsPage(
    pageSize: Int,
    isLoading: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    allServiceLogs: MutableState<List<Any>?>,
    db: AppDatabase,
    logs: MutableState<List<Any>>,
    context: Context
) {
    isLoading.value = true
    hasMore.value = true
    allServiceLogs.value = null

    try {
        val (page, cached) = withContext(Dispatchers.IO) {
            val page = LogUi.toLogEntries(0, db.logDao().getPage(pageSize, 0))
            page to null
        }
        allServiceLogs.value = cached

        logs.value = page
        // A full page means more rows may follow: with pageSize 50, a page of 50 rows gives true
        // and a page of 49 gives false.
        hasMore.value = page.size >= pageSize
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            Toast.makeText(
                context,
                e.message ?: e.toString(),
                Toast.LENGTH_LONG
            ).show()
        }
    } finally {
        isLoading.value = false
    }
}
