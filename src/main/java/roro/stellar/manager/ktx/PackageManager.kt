package roro.stellar.manager.ktx

import android.content.ComponentName
import android.content.pm.PackageManager

/** Enables or disables one of the app's own components, without killing the app. */
fun PackageManager.setComponentEnabled(componentName: ComponentName, enabled: Boolean) {
    val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP)
}
