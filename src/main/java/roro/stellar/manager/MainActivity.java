/*
 * Hosts the manager's main screen and, when another app opens it, offers that app a permission
 * prompt. The opening app's package comes from the referrer host or from saved state and is kept
 * in sourcePackage. requestSourcePermission then finds it among installed packages, asks the
 * service whether it is already granted and, if not, starts RequestPermissionActivity for it.
 * sourcePackage and permissionRequested carry that progress across onCreate, onNewIntent and
 * onSaveInstanceState. Binder listeners are registered in onCreate and removed in onDestroy, and
 * the view models are refreshed on both create and resume.
 */
package roro.stellar.manager;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.activity.EdgeToEdge;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import roro.stellar.ActivityContent;
import roro.stellar.BaseActivity;
import roro.stellar.BaseImeController;
import roro.stellar.ComposableBlock;
import roro.stellar.Coroutines;
import roro.stellar.DefaultFactoryProvider;
import roro.stellar.InMemoryPreferences;
import roro.stellar.FailureResult;
import roro.stellar.FlowSymbols;
import roro.stellar.HomeRefreshTask;
import roro.stellar.HomeViewModel;
import roro.stellar.ListenerMatcher;
import roro.stellar.ListenerRecord;
import roro.stellar.MainBinderListener;
import roro.stellar.MainScreenContent;
import roro.stellar.MainServiceStateListener;
import roro.stellar.ModernImeController;
import roro.stellar.PackageUtils;
import roro.stellar.PredicateAdapter;
import roro.stellar.Results;
import roro.stellar.ServiceManager;
import roro.stellar.ServiceStatusViewModel;
import roro.stellar.ViewModelOwnerProvider;
import roro.stellar.manager.authorization.RequestPermissionActivity;

public final class MainActivity extends BaseActivity {
    public static final int STABLE;

    /**
     * Kept as fields so that onDestroy unregisters the same instances that onCreate registered.
     */
    public final MainBinderListener binderReceivedListener = new MainBinderListener(this);
    public final MainServiceStateListener binderDeadListener = new MainServiceStateListener(this);

    /**
     * Package of the app that opened this activity, or null once it is missing, granted or has no
     * ApplicationInfo. permissionRequested becomes true once a prompt has been launched for it,
     * which stops requestSourcePermission from prompting again until readReferrer records a new
     * source.
     */
    public String sourcePackage;
    public boolean permissionRequested;

    static {
        STABLE = 0;
    }

    public final void readReferrer() {
        Uri referrer = getReferrer();
        if (referrer == null) return;
        var host = referrer.getHost();
        if (host == null) return;
        // A blank host or this app's own package is turned into null, so the earlier sourcePackage
        // stays untouched instead of being overwritten.
        if (StringsKt.isBlank(host) || host.equals(getPackageName())) host = null;
        if (host != null) {
            sourcePackage = host;
            permissionRequested = false;
        }
    }


    /**
     * Neither model is created until its getValue is first called.
     */
    public final ViewModelLazy statusViewModel;

    public final ViewModelLazy homeViewModel;

    /**
     * Each ViewModelLazy receives the model's Kotlin class followed by producers for the store,
     * the factory and the creation extras.
     */
    public MainActivity() {
        var homeFactory = new ViewModelOwnerProvider(this, 2);
        var homeModelClass = Reflection.getOrCreateKotlinClass(HomeViewModel.class);
        this.homeViewModel = new ViewModelLazy(homeModelClass, new ViewModelOwnerProvider(this, 3), homeFactory, new ViewModelOwnerProvider(this, 4));
        var statusFactory = new DefaultFactoryProvider(6);
        var statusModelClass = Reflection.getOrCreateKotlinClass(ServiceStatusViewModel.class);
        this.statusViewModel = new ViewModelLazy(statusModelClass, new ViewModelOwnerProvider(this, 0), statusFactory, new ViewModelOwnerProvider(this, 1));
    }
    /**
     * Runs HomeRefreshTask on the model's viewModelScope with the IO dispatcher, which keeps the
     * work off the main thread and ties it to the model's lifetime. It is called from both
     * onCreate and onResume.
     */
    public final void refreshViewModel() {
        HomeViewModel model = (HomeViewModel) homeViewModel.getValue();
        CoroutineScope scope = ViewModelKt.getViewModelScope(model);
        Coroutines.launch(scope, Dispatchers.getIO(), 0, new HomeRefreshTask(model, null, 3), 2);
    }
    public final void requestSourcePermission() {
        String source = sourcePackage;
        // Nothing happens without a source, a live binder, or while a prompt is still outstanding.
        if (source == null || !ServiceManager.pingBinder() || permissionRequested) return;

        // Failures are wrapped in FailureResult and separated again by Results.exceptionOrNull. If
        // the package list cannot be read, the state is left as it was, so a later call tries
        // again.
        Object packagesResult;
        try {
            packagesResult = PackageUtils.getInstalledPackages();
        } catch (Throwable e) {
            packagesResult = new FailureResult(e);
        }

        Object packagesError = Results.exceptionOrNull(packagesResult);
        if (packagesError == null) {
            List packages = (List) packagesResult;
            Object match = null;

            PackageInfo info = null;
            Iterator iterator = packages.iterator();

            // Linear search that keeps the first package whose name equals the source.
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                info = (PackageInfo) iterator.next();
                if (Intrinsics.areEqual(info.packageName, source)) {
                    match = info;
                    break;
                }
            }

            info = (PackageInfo) match;
            // The source is no longer installed, so it is dropped.
            if (info == null) {
                sourcePackage = null;
                permissionRequested = false;
            } else {
                int mode = PackageUtils.getPermissionMode(info);
                // Mode 2 apps are checked against the Shizuku permission
                String permission = mode == 2 ? "shizuku" : "stellar";
                // The server stores 1 for allowed (2 for denied) under either permission.
                int granted = 1;

                ApplicationInfo appInfo = info.applicationInfo;
                if (appInfo != null) {
                    int uid = appInfo.uid;
                    Object checkResult;
                    try {
                        checkResult = ServiceManager.checkRemotePermission(uid, permission);
                    } catch (Throwable e) {
                        checkResult = new FailureResult(e);
                    }

                    Object checkError = Results.exceptionOrNull(checkResult);
                    // If the remote check throws, the state is left unchanged and the next call
                    // retries.
                    if (checkError == null) {
                        int result = ((Number) checkResult).intValue();
                        // Already allowed, so no prompt is needed and the source is cleared.
                        if (result == granted) {
                            sourcePackage = null;
                            permissionRequested = false;
                        } else {
                            // Marked before the launch and reset only if the launch throws. This
                            // way a failed launch can be retried, while a successful one is not
                            // repeated.
                            permissionRequested = true;

                            Object startResult;
                            try {
                                Intent intent = new Intent(this, RequestPermissionActivity.class);
                                intent.addFlags(268959744);
                                intent.putExtra("uid", info.applicationInfo != null ? info.applicationInfo.uid : -1);
                                intent.putExtra("pid", -1);
                                intent.putExtra("denyOnce", true);
                                intent.putExtra("requestCode", -1);
                                intent.putExtra("permission", permission);
                                intent.putExtra("applicationInfo", info.applicationInfo);
                                intent.putExtra("sourcePackage", info.packageName);
                                startActivity(intent);
                                startResult = Unit.INSTANCE;
                            } catch (Throwable e) {
                                startResult = new FailureResult(e);
                            }

                            Object startError = Results.exceptionOrNull(startResult);
                            if (startError != null) {
                                permissionRequested = false;
                            }
                        }
                    }
                } else {
                    // Without ApplicationInfo there is no uid to check, so the source is dropped.
                    sourcePackage = null;
                    permissionRequested = false;
                }
            }
        }
    }

    /**
     * The IME controller is installed before super.onCreate: ModernImeController from API 31,
     * BaseImeController below that. The source is then restored from saved state and may be
     * replaced by the current referrer.
     */
    @Override
    public final void onCreate(Bundle bundle) {

        (Build.VERSION.SDK_INT >= 31 ? new ModernImeController(this) : new BaseImeController(3, this)).install();
        super.onCreate(bundle);


        // permissionRequested is not saved, so after the activity is recreated a prompt may be
        // offered again for the restored source.
        sourcePackage = (bundle != null) ? bundle.getString("source_package") : null;

        readReferrer();
        SharedPreferences preferences = StellarSettings.preferences;
        // Falls back to an InMemoryPreferences when the application has not loaded the settings.
        // The flag is applied to every task of this app.
        final boolean hideFromRecents = (preferences == null ? new InMemoryPreferences() : preferences).getBoolean("hide_background", false);
        ActivityManager am = getSystemService(ActivityManager.class);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.setExcludeFromRecents(hideFromRecents);
        }

        EdgeToEdge.enable(this);
        ActivityContent.setContent(this, new ComposableBlock(1989536898, new MainScreenContent(this, 0), true));
        // The dead listener is added straight to ServiceManager's list under LISTENER_LOCK, the
        // same lock onDestroy uses to remove it.
        ServiceManager.addBinderReceivedListener(binderReceivedListener, true, null);

        synchronized (ServiceManager.LISTENER_LOCK) {
            ServiceManager.binderDeadListeners.add(new ListenerRecord(binderDeadListener, null));
        }
        refreshViewModel();
        // A status reload is started here only if the state flow has not emitted yet, whereas
        // onResume reloads every time.
        if (ServiceManager.pingBinder()) {
            Object state = ((ServiceStatusViewModel) this.statusViewModel.getValue()).getState().getValue();
            // No status has been emitted yet
            if ((state != FlowSymbols.NULL_VALUE ? state : null) == null) {
                ((ServiceStatusViewModel) this.statusViewModel.getValue()).reload(false);
            }
        }

            // Runs last, after the referrer has been read and the listeners have been registered.
            requestSourcePermission();
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate by removing both listeners.
        ServiceManager.removeBinderReceivedListener(this.binderReceivedListener);
        synchronized (ServiceManager.LISTENER_LOCK) {
            ArrayList listeners = ServiceManager.binderDeadListeners;
            // Removes the record wrapping this activity's binderDeadListener, under the same lock
            // used when adding it.
            ListenerMatcher matcher = new ListenerMatcher(8, binderDeadListener);
            listeners.removeIf(new PredicateAdapter(1, matcher));
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent before the referrer is read again.
        this.setIntent(intent);
        readReferrer();
        requestSourcePermission();

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes on every resume, and reloads the status only while the binder answers pings.
        this.refreshViewModel();
        if (ServiceManager.pingBinder()) {
            ((ServiceStatusViewModel) this.statusViewModel.getValue()).reload(true);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only sourcePackage is saved, and only when it is set.
        String source = sourcePackage;
        if (source != null) {
            outState.putString("source_package", source);
        }
        super.onSaveInstanceState(outState);
    }
}
