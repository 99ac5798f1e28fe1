/*
 * Static wrappers around Android notification APIs for two channels, adb_pairing and
 * adb_pairing_alert, both created with IMPORTANCE_HIGH. The badge, vibration and sound setters
 * must be applied before a channel is registered with NotificationManager, because the system
 * keeps its own settings after that. Each builder's channel id must match a created channel for
 * its notifications to appear.
 */
package roro.stellar;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import roro.stellar.manager.adb.AdbPairingService;

// ============================================================
// Notification Helpers: 通知构建和 Channel 相关方法
// ============================================================
public abstract class NotificationHelper {
    public static void showBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static Notification.Builder alertBuilder(Context context) {
        return new Notification.Builder(context, "adb_pairing_alert");
    }

    public static Notification.Builder pairingBuilder(AdbPairingService service) {
        return new Notification.Builder(service, "adb_pairing");
    }

    public static NotificationChannel createPairingChannel(String name) {
        return new NotificationChannel("adb_pairing", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static PendingIntent foregroundPendingIntent(Context context, Intent intent, int flags) {
        // Request code 1 is fixed, so calls with filter-equal intents get the same PendingIntent,
        // and flags decide whether its extras are replaced.
        return PendingIntent.getForegroundService(context, 1, intent, flags);
    }

    public static void noOp() {}

    public static void silence(NotificationChannel channel) {
        // A null sound and null audio attributes make the channel silent.
        channel.setSound(null, null);
    }

    public static void markImportantForAutofill(d8 view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static void startForegroundPairing(AdbPairingService service, Intent intent, int flags) {
        PendingIntent.getForegroundService(service, 1, intent, flags);
    }

    public static Notification.Builder serviceBuilder(Context context) {
        return new Notification.Builder(context, "adb_pairing");
    }

    public static NotificationChannel createAlertChannel(String name) {
        return new NotificationChannel("adb_pairing_alert", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

}
