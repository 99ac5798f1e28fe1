/*
 * Saves the daemon switch to the database, then applies it to the running service, both on the IO
 * dispatcher.
 */
package roro.stellar.manager.ui.features.settings

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import roro.stellar.ServiceManager
import roro.stellar.manager.db.AppDatabase

/** 保存并立即应用守护开关。 */
internal suspend fun applyDaemonSetting(context: Context, newValue: Boolean) {
    // Each step has its own try, so a failed save does not stop the service call, and errors from
    // either step are silently dropped.
    try {
        val db = AppDatabase.get(context)
        withContext(Dispatchers.IO) { saveDaemonEnabledConfig(db, newValue) }
    } catch (_: Exception) {
    }
    try {
        withContext(Dispatchers.IO) {
            ServiceManager.setDaemonEnabled(newValue)
        }
    } catch (_: Exception) {
    }
}
