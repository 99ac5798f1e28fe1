package roro.stellar.manager.ui.features.manager

import androidx.compose.runtime.MutableState

import roro.stellar.LogUi
import roro.stellar.manager.db.AppDatabase

// Pages from the cached service logs when present, otherwise from the database.
internal fun fetchMoreLogs(
    offset: Int,
    pageSize: Int,
    db: AppDatabase,
    allServiceLogs: MutableState<List<Any>?>
): List<Any> {
    val cached = allServiceLogs.value
    return if (cached != null) {
        // An offset past the end gives an empty list. With 50 cached, offset 40 and pageSize 20
        // return 10 items.
        cached.drop(offset).take(pageSize)
    } else {
        LogUi.toLogEntries(offset, db.logDao().getPage(pageSize, offset))
    }
}
