package roro.stellar.manager.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import roro.stellar.manager.StellarSettings
import roro.stellar.manager.startup.service.SelfStarterService

/** The boot start of BROADCAST mode (applyBootMode turns this component on): starts the self-starter. */
class BootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        if (StellarSettings.getBootMode() != StellarSettings.BootMode.BROADCAST) return
        context.startService(Intent(context, SelfStarterService::class.java))
    }
}
