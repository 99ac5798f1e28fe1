/*
 * Prepares process-wide state for the manager. The static initializer runs once, when the class
 * loads: it sets the default shell builder, requests hidden API exemptions and loads the native
 * adb library on API 30 and above. onCreate then publishes the application through AppHolder and
 * loads the device-protected "settings" preferences once, filling in missing defaults. It also
 * sets the default night mode, creates the pairing notification channel on API 26 and above, and
 * registers an AppBinderListener for binder arrival.
 */
package roro.stellar.manager;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import roro.stellar.AppBinderListener;
import roro.stellar.AppHolder;
import roro.stellar.CoreUtils;
import roro.stellar.HiddenApis;
import roro.stellar.DelayedActionRunnable;
import roro.stellar.ListenerRecord;
import roro.stellar.NightModeState;

import roro.stellar.NotificationHelper;
import roro.stellar.ServiceManager;
import roro.stellar.ShellBuilder;
import roro.stellar.SafePreferencesContext;
import roro.stellar.PortUtils;
import roro.stellar.WeakRefIterator;

public final class StellarApplication extends Application {
    public static final int STABLE;

    static {
        STABLE = 0;
        // The builder has to be installed before any main shell exists. If one was already created
        // or cached, setup fails with IllegalStateException. The check and the assignment happen
        // together under the CoreUtils class lock.
        ShellBuilder builder = new ShellBuilder();
        builder.flags = 8;
        synchronized (CoreUtils.class) {
            if (CoreUtils.mainShellCreated || CoreUtils.getCachedShell() != null) {
                throw new IllegalStateException("The main shell was already created");
            }
            CoreUtils.defaultBuilder = builder;
        }
        Object[] exemptions = new Object[]{new String[]{""}};
        // A failure here is only logged, so startup continues without the exemptions.
        try {
            // Exempt hidden APIs from the runtime restrictions
            HiddenApis.invoke(HiddenApis.invoke(null, "getRuntime"), "setHiddenApiExemptions", exemptions);
        } catch (ReflectiveOperationException e) {
            Log.w("HiddenApiBypass", "setHiddenApiExemptions", e);
        }

        if (Build.VERSION.SDK_INT >= 30) {
            System.loadLibrary("adb");
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppHolder.application = this;
        if (StellarSettings.preferences == null) {
            // Device-protected storage can be read before the user first unlocks the device. The
            // preferences are loaded only when StellarSettings does not already hold them.
            SafePreferencesContext storage = new SafePreferencesContext(createDeviceProtectedStorageContext());

            SharedPreferences prefs = storage.getSharedPreferences("settings", 0);
            StellarSettings.preferences = prefs;
            if (prefs != null) {
                // Migrate the accessibility boot mode to broadcast
                if (Intrinsics.areEqual(prefs.getString("boot_mode", null), "ACCESSIBILITY")) {
                    prefs.edit().putString("boot_mode", "BROADCAST").putBoolean("boot_broadcast_accessibility_enabled", true).apply();
                }

                // Defaults are written only when a key is absent, so existing user choices are
                // kept.
                if (!prefs.contains("tcpip_port_enabled")) {
                    prefs.edit().putBoolean("tcpip_port_enabled", true).apply();
                }

                    if (!prefs.contains("tcpip_port")) {
                        // The port is picked once and stored as a string, and later launches reuse
                        // the stored value.
                        int random = PortUtils.pickPort();
                        // When pickPort returns -1, the port falls back to 8765.
                        int port = random == -1 ? 8765 : random;
                        prefs.edit().putString("tcpip_port", String.valueOf(port)).apply();
                    }
                }

            }
        // Set the default night mode to 1; no live delegate is expected here
        if (NightModeState.defaultNightMode != 1) {
            NightModeState.defaultNightMode = 1;
            synchronized (NightModeState.LOCK) {
                WeakRefIterator iterator = new WeakRefIterator(NightModeState.activeDelegates);
                while (iterator.hasNext()) {
                    if (((WeakReference) iterator.next()).get() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.noOp();

            String name = this.getString(2131689545);
            NotificationChannel channel = NotificationHelper.createPairingChannel(name);
            channel.setDescription(this.getString(2131689544));
            NotificationHelper.hideBadge(channel);
            NotificationManager manager = this.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
        AppBinderListener listener = new AppBinderListener(this);
        ListenerRecord record = new ListenerRecord(listener, null);
        // Added under LISTENER_LOCK, the lock MainActivity also uses for ServiceManager's listener
        // lists.
        synchronized (ServiceManager.LISTENER_LOCK) {
            ServiceManager.binderReceivedListeners.add(record);
        }
        // Notify at once if the binder is already available
        if (ServiceManager.binderReady) {
            // Posted to the main handler so the listener runs on the main thread, after onCreate
            // returns.
            ServiceManager.mainHandler.post(new DelayedActionRunnable(record, 5));
        }
    }
}
