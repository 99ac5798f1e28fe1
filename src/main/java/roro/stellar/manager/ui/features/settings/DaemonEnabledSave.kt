/*
 * Stores the toggle under key daemonEnabled as the string "true" or "false".
 */
package roro.stellar.manager.ui.features.settings

import roro.stellar.manager.db.AppDatabase
import roro.stellar.manager.db.ConfigEntity

/**
 * 把 daemon 常驻开关持久化到 room config。
 */
internal suspend fun saveDaemonEnabledConfig(db: AppDatabase, newValue: Boolean) {
    db.configDao().set(ConfigEntity("daemonEnabled", newValue.toString()))
}
