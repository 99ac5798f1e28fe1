/*
 * Reads the compat flag from ServiceManager on IO, then updates the UI state and the saved
 * preference; if the read throws, neither changes.
 */
package roro.stellar.manager.ui.features.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import roro.stellar.ServiceManager

/**
 * 从 daemon IPC 刷新 Shizuku Compat 状态。
 *
 * 任一环节抛异常静默吞掉。
 */
internal suspend fun refreshShizukuCompat(shizukuCompatEnabled: MutableState<Boolean>) {
    try {
        val serverVal = withContext(Dispatchers.IO) {
            ServiceManager.isShizukuCompatEnabled()
        }
        shizukuCompatEnabled.value = serverVal
        savePreference("shizuku_compat_enabled", serverVal)
    } catch (_: Exception) {
    }
}
