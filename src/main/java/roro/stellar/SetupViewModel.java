/*
 * View model for the setup screen: it holds each piece of screen state in a mutable flow exposed
 * through a read-only wrapper. It fills the item list for root or non-root mode and starts a
 * background monitor as soon as it is built. Connection, pairing, logging and item updates run as
 * coroutines in the view-model scope, so callers return before the work happens. The item list is
 * never edited in place; each change builds a new list and replaces the flow value, and connectAdb
 * finds items by title because inserts such as the wifi-off warning shift the indices.
 */
package roro.stellar;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SetupViewModel extends BaseViewModel {

    public final Context context;
    public final boolean rootMode;
    public final String host;
    public ListItem warningItem;
    /**
     * Port used by a plain connect and passed to readTcpipPortSetting; it is 0 unless something
     * assigns it.
     */
    public int port;
    /**
     * Starts at 1; showWifiOff sets it to 2.
     */
    public int wifiState = 1;
    public final boolean hasSecureSettingsPermission;
    public final ReadOnlyState commandState;
    /**
     * Each MutableFlowState below is paired with a ReadOnlyState wrapping it; writes go to the
     * flow, and the wrapper is what gets read.
     */
    public final MutableFlowState itemsFlow;
    public final ReadOnlyState itemsState;
    public final MutableFlowState stateFlow;
    public final ReadOnlyState stateState;
    public final StellarLauncher retryPolicy;
    public final MutableFlowState enabledFlow;
    public final ReadOnlyState enabledState;
    public final MutableFlowState errorFlow;
    public final ReadOnlyState errorState;
    public final MutableFlowState notificationsFlow;
    public final ReadOnlyState notificationsState;
    public final MutableFlowState pairingFlow;
    public final ReadOnlyState pairingState;

    public SetupViewModel(Context context, boolean rootMode, String initialHost, boolean forceEnable) {
        this.context = context;
        this.rootMode = rootMode;
        this.host = initialHost;
        // forceEnable skips the check; otherwise the result is compared with 0, the Android value
        // for a granted permission.
        this.hasSecureSettingsPermission = forceEnable
                || PermissionList.checkPermission(context, "android.permission.WRITE_SECURE_SETTINGS") == 0;

        Empty empty = Empty.EMPTY;
        this.itemsFlow = ContextualHelper.createState(empty);
        this.itemsState = new ReadOnlyState(this.itemsFlow);
        this.stateFlow = ContextualHelper.createState(0);
        this.stateState = new ReadOnlyState(this.stateFlow);
        this.enabledFlow = ContextualHelper.createState(Boolean.FALSE);
        this.enabledState = new ReadOnlyState(this.enabledFlow);
        this.errorFlow = ContextualHelper.createState(null);
        this.errorState = new ReadOnlyState(this.errorFlow);
        // Root mode shows the command as it is; otherwise it is prefixed with adb shell so it can
        // be run through adb.
        String cmd = rootMode
                ? RemoteCommands.command()
                : TextHelper.concat("adb shell ", RemoteCommands.COMMAND);
        this.commandState = new ReadOnlyState(ContextualHelper.createState(cmd));
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions ask
        // NotificationManager whether notifications are enabled instead.
        boolean notifGranted = Build.VERSION.SDK_INT >= 33
                ? PermissionList.checkPermission(context, "android.permission.POST_NOTIFICATIONS") == 0
                : context.getSystemService(NotificationManager.class).areNotificationsEnabled();
        this.notificationsFlow = ContextualHelper.createState(notifGranted);
        this.notificationsState = new ReadOnlyState(this.notificationsFlow);
        this.pairingFlow = ContextualHelper.createState(empty);
        this.pairingState = new ReadOnlyState(this.pairingFlow);
        this.retryPolicy = new StellarLauncher(24);
        // buildItems runs before startMonitor, so the items flow already holds the full list when
        // the monitor coroutine is launched.
        buildItems();
        startMonitor();
    }

    public static final void reportError(SetupViewModel y, Throwable e, int stringRes) { Coroutines.launch(ViewModelScope.of(y), null, 0, new ReportErrorCoroutine(y, stringRes, e, null), 3); }
    public static final void refreshStatus(SetupViewModel y) { Coroutines.launch(ViewModelScope.of(y), null, 0, new LaunchActionCoroutine(0, null, y), 3); }
    /**
     * Marks the wireless item as connecting, then either hands the port read from the tcpip
     * setting to RetryConnectCoroutine with the retry policy or connects directly on the stored
     * port.
     */
    public static final void connectAdb(SetupViewModel y) {
        StellarLauncher s = y.retryPolicy;
        Context b = y.context;
        // Linear search by title, since inserted items shift positions: in non-root mode the
        // wireless item is at index 2, or 3 after showWifiOff inserts its warning at index 1.
        // Every list entry is cast to ServiceItem.
        Iterator iterator = ((List) y.itemsFlow.getValue()).iterator();
        int wirelessIdx = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // Root mode's list has no wireless item, so the index ends at -1 and the status
                // update below is skipped.
                wirelessIdx = -1;
                break;
            }
            if (Intrinsics.areEqual(((ServiceItem) iterator.next()).title, b.getString(R.string.pref_setup_wireless_mode_title))) {
                break;
            }
            wirelessIdx++;
        }
        if (wirelessIdx >= 0) y.updateItem(wirelessIdx, 2, b.getString(R.string.setup_home_status_connecting), false);
        // A null host falls back to the loopback address.
        String h = y.host != null ? y.host : "127.0.0.1";
        int u = y.port;
        PortSetting p = StellarLauncher.readTcpipPortSetting(u);
        boolean enabled = (Boolean) p.first;
        int adbPort = ((Number) p.second).intValue();
        // The auto-port path needs non-root mode, an enabled setting and a positive port; for
        // example, an enabled setting with port 0 still goes to the plain connect below.
        if (!y.rootMode && enabled && adbPort > 0) {
            y.log(b.getString(R.string.setup_home_log_auto_port, adbPort));
            int port = y.port;
            CloseableScope vs = ViewModelScope.of(y);
            BackCallback on = new BackCallback(y, 0);
            LambdaDispatch on2 = new LambdaDispatch(12, y, h);
            StartTask sj = new StartTask(y, adbPort, h);
            DefaultDispatcher a = AppDispatchers.DEFAULT;
            // Both the discovered adbPort and the stored port are handed over, together with the
            // retry policy and the callbacks built above.
            Coroutines.launch(vs, StartMode.DEFAULT, 0, new RetryConnectCoroutine(adbPort, port, sj, on2, s, h, on, null), 2);
            return;
        }
        // Direct attempt on the stored port, also taken by every root-mode call.
        y.connect(y.port, h);
    }
    public static final void startPairing(SetupViewModel y) { Coroutines.launch(ViewModelScope.of(y), null, 0, new ErrorWatcherCoroutine(y, null), 3); }

    /**
     * The message is handed to a coroutine in the view-model scope instead of being written here.
     */
    public final void log(String message) { Coroutines.launch(ViewModelScope.of(this), null, 0, new ServiceStateUpdate(this, message, null, 0), 3); }
    public final void restartMonitoring() { Coroutines.launch(ViewModelScope.of(this), null, 0, new RestartMonitorCoroutine(0, null, this), 3); }

    /**
     * Replaces the whole item list for the current mode: five items for root, eight for non-root,
     * each with the same trailing arguments 1, false and 48. Calling it again drops anything added
     * later through addItem, such as the wifi-off warning.
     */
    public final void buildItems() {
        List items;
        Context b = this.context;
        if (rootMode) {
            ServiceItem[] batch = new ServiceItem[] {
                    new ServiceItem(b.getString(R.string.server_browse_managed_apps), RootIcon.icon(), 1, b.getString(2131690074), false, 48),
                    new ServiceItem(b.getString(R.string.access_level_home_all_files), Objects2.icon(), 1, b.getString(2131690078), false, 48),
                    new ServiceItem(b.getString(R.string.access_level_manifest_keys), PermissionIcons.icon(), 1, b.getString(2131690078), false, 48),
                    new ServiceItem(b.getString(R.string.access_level_settings_feature), Filters.icon(), 1, b.getString(2131690078), false, 48),
                    new ServiceItem(b.getString(R.string.access_level_request_storage), Dispatchers2.icon(), 1, b.getString(R.string.setup_home_storage_unavailable), false, 48),
            };
            items = CollectionHelpers.listOf(batch);
        } else {
            ServiceItem adbItem = new ServiceItem(b.getString(2131689651), AdbIcons.icon(), 1, b.getString(2131690077), false, 48);
            String keyTitle = b.getString(2131689652);
            ItemIcon keyIcon = Streams.vpnKey;
            // The key icon is drawn on first use and cached in the static Streams.vpnKey, so later
            // calls in the same process reuse it.
            if (keyIcon == null) {
                IconBuilder builder = new IconBuilder("Filled.VpnKey", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = IconDefaults.FILL_TYPE;
                long pathColor = Colors.FILL;
                SolidFill fill = new SolidFill(pathColor);
                VectorPathBuilder path = new VectorPathBuilder(1);
                path.moveTo(12.65f, 10.0f);
                path.curveTo(11.83f, 7.67f, 9.61f, 6.0f, 7.0f, 6.0f);
                path.curveToRelative(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f);
                path.reflectiveCurveToRelative(2.69f, 6.0f, 6.0f, 6.0f);
                path.curveToRelative(2.61f, 0.0f, 4.83f, -1.67f, 5.65f, -4.0f);
                path.horizontalLineTo(17.0f);
                path.verticalLineToRelative(4.0f);
                path.horizontalLineToRelative(4.0f);
                path.verticalLineToRelative(-4.0f);
                path.horizontalLineToRelative(2.0f);
                path.verticalLineToRelative(-4.0f);
                path.horizontalLineTo(12.65f);
                path.close();
                path.moveTo(7.0f, 14.0f);
                path.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
                path.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f);
                path.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f);
                path.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f);
                path.close();
                IconBuilder.addPath(builder, path.nodes, fill);
                keyIcon = builder.build();
                Streams.vpnKey = keyIcon;
            }
            ServiceItem keyItem = new ServiceItem(keyTitle, keyIcon, 1, b.getString(2131690077), false, 48);
            ServiceItem wireless = new ServiceItem(b.getString(R.string.pref_setup_wireless_mode_title), WirelessIcons.icon(), 1, b.getString(2131690076), false, 48);
            String verifiedTitle = b.getString(2131690069);
            ItemIcon verifiedIcon = AdbIcons.verifiedUser;
            // Same lazy build-and-cache as the key icon, stored in AdbIcons.verifiedUser.
            if (verifiedIcon == null) {
                IconBuilder builder = new IconBuilder("Filled.VerifiedUser", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = IconDefaults.FILL_TYPE;
                long pathColor = Colors.FILL;
                SolidFill fill = new SolidFill(pathColor);
                VectorPathBuilder path = new VectorPathBuilder(1);
                path.moveTo(12.0f, 1.0f);
                path.lineTo(3.0f, 5.0f);
                path.verticalLineToRelative(6.0f);
                path.curveToRelative(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f);
                path.curveToRelative(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f);
                path.lineTo(21.0f, 5.0f);
                path.lineToRelative(-9.0f, -4.0f);
                path.close();
                path.moveTo(10.0f, 17.0f);
                path.lineToRelative(-4.0f, -4.0f);
                path.lineToRelative(1.41f, -1.41f);
                path.lineTo(10.0f, 14.17f);
                path.lineToRelative(6.59f, -6.59f);
                path.lineTo(18.0f, 9.0f);
                path.lineToRelative(-8.0f, 8.0f);
                path.close();
                IconBuilder.addPath(builder, path.nodes, fill);
                verifiedIcon = builder.build();
                AdbIcons.verifiedUser = verifiedIcon;
            }
            ServiceItem verifiedItem = new ServiceItem(verifiedTitle, verifiedIcon, 1, b.getString(2131690080), false, 48);
            ServiceItem filesItem = new ServiceItem(b.getString(R.string.access_level_home_all_files), Objects2.icon(), 1, b.getString(2131690078), false, 48);
            ServiceItem keysItem = new ServiceItem(b.getString(R.string.access_level_manifest_keys), PermissionIcons.icon(), 1, b.getString(2131690078), false, 48);
            ServiceItem settingsItem = new ServiceItem(b.getString(R.string.access_level_settings_feature), Filters.icon(), 1, b.getString(2131690078), false, 48);
            ServiceItem storageItem = new ServiceItem(b.getString(R.string.access_level_request_storage), Dispatchers2.icon(), 1, b.getString(R.string.setup_home_storage_unavailable), false, 48);
            // This order fixes the indices other code sees; the wireless item sits at index 2.
            ServiceItem[] batch = new ServiceItem[] { adbItem, keyItem, wireless, verifiedItem, filesItem, keysItem, settingsItem, storageItem };
            items = CollectionHelpers.listOf(batch);
        }
        // Set in one step so readers never see a half-built list.
        this.itemsFlow.updateState(null, items);
    }

    /**
     * Flags wifi as off, puts a warning item directly under the first entry and sets the screen
     * state to 1. Each call inserts another warning, since addItem does not look for an existing
     * one.
     */
    public final void showWifiOff() {
        this.wifiState = 2;
        Context b = this.context;
        String title = b.getString(R.string.setup_home_wifi_off_title);
        ItemIcon icon = Objects2.wifiOff;
        // Built once and cached in Objects2.wifiOff, like the other icons here.
        if (icon == null) {
            IconBuilder builder = new IconBuilder("Filled.WifiOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int fillType = IconDefaults.FILL_TYPE;
            long pathColor = Colors.FILL;
            SolidFill fill = new SolidFill(pathColor);
            VectorPathBuilder path = new VectorPathBuilder(1);
            path.moveTo(22.99f, 9.0f);
            path.curveTo(19.15f, 5.16f, 13.8f, 3.76f, 8.84f, 4.78f);
            path.lineToRelative(2.52f, 2.52f);
            path.curveToRelative(3.47f, -0.17f, 6.99f, 1.05f, 9.63f, 3.7f);
            path.lineToRelative(2.0f, -2.0f);
            path.close();
            path.moveTo(18.99f, 13.0f);
            path.curveToRelative(-1.29f, -1.29f, -2.84f, -2.13f, -4.49f, -2.56f);
            path.lineToRelative(3.53f, 3.53f);
            path.lineToRelative(0.96f, -0.97f);
            path.close();
            path.moveTo(2.0f, 3.05f);
            path.lineTo(5.07f, 6.1f);
            path.curveTo(3.6f, 6.82f, 2.22f, 7.78f, 1.0f, 9.0f);
            path.lineToRelative(1.99f, 2.0f);
            path.curveToRelative(1.24f, -1.24f, 2.67f, -2.16f, 4.2f, -2.77f);
            path.lineToRelative(2.24f, 2.24f);
            path.curveTo(7.81f, 10.89f, 6.27f, 11.73f, 5.0f, 13.0f);
            path.verticalLineToRelative(0.01f);
            path.lineTo(6.99f, 15.0f);
            path.curveToRelative(1.36f, -1.36f, 3.14f, -2.04f, 4.92f, -2.06f);
            path.lineTo(18.98f, 20.0f);
            path.lineToRelative(1.27f, -1.26f);
            path.lineTo(3.29f, 1.79f);
            path.lineTo(2.0f, 3.05f);
            path.close();
            path.moveTo(9.0f, 17.0f);
            path.lineToRelative(3.0f, 3.0f);
            path.lineToRelative(3.0f, -3.0f);
            path.curveToRelative(-1.65f, -1.66f, -4.34f, -1.66f, -6.0f, 0.0f);
            path.close();
            IconBuilder.addPath(builder, path.nodes, fill);
            icon = builder.build();
            Objects2.wifiOff = icon;
        }
        String summary = b.getString(R.string.setup_home_wifi_off_summary);
        // Index 0 means the warning lands at position 1, after the first item.
        addItem(0, new ServiceItem(title, icon, 2, summary, true, 32));
        Integer state = 1;
        this.stateFlow.updateState(null, state);
    }

    /**
     * Logs the target, then launches ConnectCoroutine in the view-model scope with the retry
     * policy and three callbacks bound to this view model; the attempt itself runs after this
     * returns.
     */
    public final void connect(int port, String host) {
        log("Connecting to " + host + ":" + port + "...");
        CloseableScope vs = ViewModelScope.of(this);
        BackCallback on = new BackCallback(this, 1);
        BackCallback on2 = new BackCallback(this, 2);
        ReadyCallback sj = new ReadyCallback(this, 4);
        StellarLauncher s = this.retryPolicy;
        DefaultDispatcher a = AppDispatchers.DEFAULT;
        Coroutines.launch(vs, StartMode.DEFAULT, 0, new ConnectCoroutine(host, port, on2, s, sj, on, null), 2);
    }

    public final void startMonitor() {
        // The launch is the same either way; only the first EnableWirelessDebugging argument
        // differs, 2 in root mode and 1 otherwise.
        if (rootMode) {
            CloseableScope vs = ViewModelScope.of(this);
            DefaultDispatcher a = AppDispatchers.DEFAULT;
            Coroutines.launch(vs, StartMode.DEFAULT, 0, new EnableWirelessDebugging(2, null, this), 2);
            return;
        }
        CloseableScope vs = ViewModelScope.of(this);
        DefaultDispatcher a = AppDispatchers.DEFAULT;
        Coroutines.launch(vs, StartMode.DEFAULT, 0, new EnableWirelessDebugging(1, null, this), 2);
    }

    // Inserts the item right after the given index; -1 inserts at the top.
    public final void addItem(int index, ServiceItem item) {
        MutableFlowState m = this.itemsFlow;
        Collection items = (Collection) m.getValue();
        // Works on a copy so the list already published in the flow is never mutated.
        List mutable = new ArrayList(items);
        // Valid indices run from -1 to size - 1; anything else is ignored without error. With
        // eight items, index 7 appends at the end and index 8 does nothing.
        if (-1 <= index && index < mutable.size()) {
            mutable.add(index + 1, item);
            m.updateState(null, mutable);
        }
    }

    public final void updateItem(int index, int icon, String summary, boolean hidden) {
        // The index is captured now and applied later in a coroutine, so it refers to the list as
        // the caller saw it.
        Coroutines.launch(ViewModelScope.of(this), null, 0, new UpdateItemCoroutine(icon, this, index, summary, hidden, null), 3);
    }
}
