/*
 * Runs the settings screen's startup checks one after another, doing each probe on the IO
 * dispatcher and writing its result into the caller's Compose state before later steps read it.
 * Boot mode may be corrected twice: once from the ADB boot-start result and once from the root and
 * script checks.
 */
package roro.stellar.manager.ui.features.settings

import android.content.ComponentName
import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import roro.stellar.manager.StellarSettings
import roro.stellar.manager.util.update.UpdateSource
import roro.stellar.manager.util.update.UpdateUtils

/**
 * Settings 页一次性初始加载：service 状态 + 开机自启可用性 + 根权限 + 脚本安装 +
 * 当前更新源偏好。
 *
 * 副作用方一：bootMode 连带清理（BROADCAST/ACCESSIBILITY 在 bootAdb 不可用时自动 revert NONE）。
 * 副作用方二：bootMode=SCRIPT 但脚本未装时，重置为 NONE。
 */
internal suspend fun settingsScreenInitialLoad(
    context: Context,
    componentName: ComponentName,
    scope: CoroutineScope,
    isServiceRunning: MutableState<Boolean>,
    bootAdbStartAvailable: MutableState<Boolean?>,
    bootMode: MutableState<StellarSettings.BootMode>,
    hasRootPermission: MutableState<Boolean?>,
    currentSource: MutableState<UpdateSource>
) {
    val isRunning = withContext(Dispatchers.IO) { pingBinderAlive() }
    isServiceRunning.value = isRunning
    val bootAdbStart = withContext(Dispatchers.IO) { bootAdbStartCheck() }
    bootAdbStartAvailable.value = bootAdbStart
    // Only an explicit false triggers the revert, so a null result from the check leaves broadcast
    // or accessibility mode as it is.
    if (bootAdbStartAvailable.value == false &&
        (bootMode.value == StellarSettings.BootMode.BROADCAST ||
            bootMode.value == StellarSettings.BootMode.ACCESSIBILITY)
    ) {
        applyBootMode(
            context, componentName,
            StellarSettings.BootMode.NONE, bootMode.value, scope
        ) {
            bootMode.value = StellarSettings.BootMode.NONE
        }
    }
    val hasRoot: Boolean = withContext(Dispatchers.IO) { checkRootAccess() }
    hasRootPermission.value = hasRoot
    // Without root the script check is skipped, so SCRIPT mode is kept when root is unavailable.
    if (hasRoot) {
        val hasScript = withContext(Dispatchers.IO) { isBootScriptInstalled() }
        if (bootMode.value == StellarSettings.BootMode.SCRIPT && !hasScript) {
            // Both the UI state and the stored setting are reset here, while the revert above
            // hands the change to applyBootMode.
            bootMode.value = StellarSettings.BootMode.NONE
            StellarSettings.setBootMode(StellarSettings.BootMode.NONE)
        }
    }
    currentSource.value = UpdateUtils.getPreferredSource()
}
