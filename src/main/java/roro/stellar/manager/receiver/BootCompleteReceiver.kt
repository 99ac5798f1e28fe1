package roro.stellar.manager.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import roro.stellar.manager.startup.service.SelfStarterService

/** The boot start of BROADCAST mode: starts the self-starter while applyBootMode keeps this component on. */
class BootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        val state = context.packageManager.getComponentEnabledSetting(ComponentName(context, javaClass))
        if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) return
        context.startService(Intent(context, SelfStarterService::class.java))
    }
}
