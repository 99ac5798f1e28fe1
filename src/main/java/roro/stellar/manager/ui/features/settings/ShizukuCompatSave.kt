/*
 * Saves the compat toggle to the room config, then pushes it to ServiceManager, both on IO.
 */
package roro.stellar.manager.ui.features.settings

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import roro.stellar.ServiceManager
import roro.stellar.manager.db.AppDatabase
import roro.stellar.manager.db.ConfigEntity

/**
 * 持久化 Shizuku Compat 开关：
 * 1. 写 room (ConfigEntity shizukuCompat = newValue.toString())
 * 2. 推 daemon (`ServiceManager.setShizukuCompatEnabled`)
 *
 * 两步各自独立，失败都吞掉。
 */
internal suspend fun saveShizukuCompat(context: Context, newValue: Boolean) {
    // Its own try block means a database failure still lets the daemon push below run.
    try {
        val db = AppDatabase.get(context)
        withContext(Dispatchers.IO) {
            db.configDao().set(ConfigEntity("shizukuCompat", newValue.toString()))
        }
    } catch (_: Exception) {
    }
    // A failed push is swallowed, so room and the daemon may hold different values.
    try {
        withContext(Dispatchers.IO) {
            ServiceManager.setShizukuCompatEnabled(newValue)
        }
    } catch (_: Exception) {
    }
}
