/*
 * Runs one of twelve UI actions, chosen by the integer type fixed at construction, each reading
 * its inputs from the three untyped slots first, second and third. invoke switches on type and
 * casts the slots to the types that case expects, so a constructor call and the case it selects
 * must agree on slot order. Among the actions are a select-all toggle over package names, a
 * double-press back handler, copying an "adb connect" command built from the device's IPv4 address
 * and a port, and checking and saving a TCP/IP port in shared preferences. Cases 3, 6 and 8 return
 * a computed object; the others return Unit.
 */
package roro.stellar;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import roro.stellar.manager.StellarSettings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActionRunnable implements Function0<Object> {
    public final int type;
    public final Object first, second, third;

    /**
     * The type picks the case in invoke, and the three slots must hold objects of the types that
     * case casts them to, or invoke fails with a ClassCastException.
     */
    public ActionRunnable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The last two arguments are stored crosswise: the second argument goes to third and the
     * third to second.
     */
    public ActionRunnable(Object first, MutableState third, MutableState second, int type) {
        this.type = type;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Fixes type 4 and fills the slots in the order case 4 reads them: composer, then target, then
     * scope.
     */
    public ActionRunnable(j30 composer, dv target, tx2 scope, qu1 extra) {
        this.type = 4;
        this.first = composer;
        this.second = target;
        this.third = scope;
    }

    /**
     * Fixes type 11 and stores flag first, value second and enabled third, the same slots case 11
     * reads them back from.
     */
    public ActionRunnable(MutableState enabled, MutableState flag, MutableState value) {
        this.type = 11;
        this.third = enabled;
        this.first = flag;
        this.second = value;
    }

    @Override
    public final Object invoke() {
        // Any Throwable from a case, checked or not, leaves through sneakyThrow unchanged, so
        // callers see the original exception type and not a wrapper.
        try {
            kotlin.Unit unit = Unit.INSTANCE;
            Object first = this.first;
            Object second = this.second;
            Object third = this.third;
            switch (this.type) {
                case 0: {
                    // The two lists are joined with duplicates kept, and the selection is read as
                    // a Set of package names.
                    List installedApps = (List) first;
                    List otherApps = (List) second;
                    MutableState selection = (MutableState) third;
                    List union = CollectionsKt.plus(installedApps, otherApps);
                    // Convert the unioned entries to a list of package names
                    ArrayList packageNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(union, 10));
                    int size = union.size();
                    int index = 0;
                    while (index < size) {
                        Object entry = union.get(index);
                        index++;
                        // Each union entry must be an AppEntry, or the cast fails inside invoke.
                        packageNames.add(((AppEntry) entry).app.packageName);
                    }
                    // Clear the selection when everything is selected, otherwise select all
                    selection.setValue(((Set) selection.getValue()).size() == packageNames.size() ? SetsKt.emptySet() : CollectionsKt.toSet(packageNames));
                    return unit;
                }
                case 1: {
                    CoroutineScope scope = (CoroutineScope) first;
                    ik3 target = (ik3) second;
                    MutableState state = (MutableState) third;
                    // target and state are handed to the launched s0 block, and invoke returns
                    // Unit right after the launch call without using its result.
                    Coroutines.launch(scope, null, 0, new s0(target, state, null, 7), 3);
                    return unit;
                }
                case 2: {
                    sl owner = (sl) first;
                    f5 holder = (f5) second;
                    fi2 item = (fi2) third;
                    // owner.a() runs before the counter is touched.
                    owner.a();
                    AtomicInteger counter = (cl) holder.g;
                    int id = item.d;
                    int current;
                    // Decrement only while bits 27-30 of the counter hold the item's id
                    do {
                        current = counter.get();
                    } while (!counter.compareAndSet(current, (current >>> 27 & 0xf) == id ? current - 1 : current));
                    return unit;
                }
                case 3: {
                    fr requester = (fr) first;
                    kh2 rect = fr.M0(requester, (LayoutCoordinates) second, (Function0) third);
                    Object result = null;
                    // A null rectangle from fr.M0 skips the adjustment, and invoke returns null.
                    if (rect != null) {
                        d70 node = requester.r;
                        if (ja1.a(node.x, 0L)) {
                            t81.c("Expected BringIntoViewRequester to not be used before parents are placed.");
                        }
                        result = rect.j(node.P0(rect, node.x, 0L) ^ 0x8000000080000000L);
                    }
                    return result;
                }
                case 4: {
                    j30 composer = (j30) first;
                    dv target = (dv) second;
                    tx2 scope = (tx2) third;
                    // state.b, composer.G, composer.o, composer.v and state.e are saved before
                    // being replaced, and the nested finally blocks restore them in reverse order
                    // even when the body throws.
                    e30 state = composer.M;
                    dv savedB = state.b;
                    try {
                        state.b = target;
                        tx2 savedG = composer.G;
                        int[] savedO = composer.o;
                        hv1 savedV = composer.v;
                        composer.o = null;
                        composer.v = null;
                        try {
                            composer.G = scope;
                            boolean savedE = state.e;
                            try {
                                state.e = false;
                                throw null;
                            } finally {
                                state.e = savedE;
                            }
                        } finally {
                            composer.G = savedG;
                            composer.o = savedO;
                            composer.v = savedV;
                        }
                    } finally {
                        state.b = savedB;
                    }
                }
                case 5: {
                    d70 node = (d70) first;
                    vp3 resultRef = (vp3) second;
                    BringIntoViewSpec bounds = (BringIntoViewSpec) third;
                    yq requests = node.v;
                    // Requests are taken from the end of requests.a. The loop stops at the first
                    // one whose rectangle is non-null and for which d70.N0 returns false. Entries
                    // with a null rectangle, or one that passes N0, are removed and get b.f(unit).
                    // An empty vector ends the loop.
                    while (true) {
                        lw1 vector = requests.a;
                        int count = vector.f;
                        if (count == 0) {
                            break;
                        }
                        if (count == 0) {
                            throw new NoSuchElementException("MutableVector is empty.");
                        }
                        count--;
                        kh2 rect = (kh2) ((a70) vector.d[count]).a.invoke();
                        if (rect != null && !d70.N0(node, rect, 0L, 0L, 3)) {
                            break;
                        }
                        lw1 pending = requests.a;
                        ((a70) pending.k(pending.f - 1)).b.f(unit);
                    }
                    // node.w is cleared only once node.u gives a non-null rectangle that passes
                    // d70.N0; otherwise it stays set.
                    if (node.w) {
                        kh2 rect = (kh2) node.u.invoke();
                        if (rect != null && d70.N0(node, rect, 0L, 0L, 3)) {
                            node.w = false;
                        }
                    }
                    // The value written to resultRef.e is the outcome of this call; invoke itself
                    // returns Unit.
                    resultRef.e = d70.M0(node, bounds, 0L);
                    return unit;
                }
                case 6: {
                    State contentState = (State) first;
                    oi1 listState = (oi1) second;
                    lg1 scope = (lg1) third;
                    // The content and the visible range are read at invoke time, so each call
                    // builds a new provider. Providers built from the same content compare equal,
                    // because LazyItemsProvider.equals compares only that field.
                    gi1 content = (gi1) contentState.getValue();
                    IntRange range = (IntRange) listState.e.f.getValue();
                    h0 keyIndexMap = new h0(range, content);
                    return new LazyItemsProvider(listState, content, scope, keyIndexMap);
                }
                case 7: {
                    NavHostController navigator = (NavHostController) first;
                    Context context = (Context) second;
                    MutableLongState lastBackPress = (MutableLongState) third;
                    // When navigator.getPreviousBackStackEntry() is null, the back press is handled here; otherwise
                    // navigator.popBackStack() is called.
                    if (navigator.getPreviousBackStackEntry() == null) {
                        // Example: a first press at t = 10000 stores 10000 and shows a toast. A
                        // press at 11500 (1500 ms later) finishes the activity when context is a
                        // k10. A press at 12500 instead (2500 ms later) stores 12500 and shows the
                        // toast again. If context is not a k10, a quick second press does nothing
                        // and leaves the timestamp as it was.
                        long currentTimeMillis = System.currentTimeMillis();
                        // A second back press within two seconds closes the activity
                        if (currentTimeMillis - lastBackPress.getLongValue() < 2000L) {
                            if (context instanceof k10) {
                                ((k10) context).finish();
                            }
                        } else {
                            lastBackPress.setLongValue(currentTimeMillis);
                            ToastHelper.show(context, 2131689978, context, Toast.LENGTH_SHORT);
                        }
                    } else if (navigator.getPreviousBackStackEntry() != null) {
                        navigator.popBackStack();
                    }
                    return unit;
                }
                case 8: {
                    b7 anchor = (b7) first;
                    xx2 state = (xx2) second;
                    e52 provider = (e52) third;
                    // A null anchor skips the call to state.a; the list is still rebuilt from
                    // state.t.
                    if (anchor != null) {
                        state.a(state.c(anchor) - state.t);
                    }
                    List head = iq.n(state, null, state.t, null);
                    y20 last = (y20) CollectionsKt.lastOrNull(head);
                    Integer lastKey = last != null ? last.b : null;
                    List tail = provider.c(lastKey);
                    // The first tail item is rebuilt to carry the head's last key. Example: if the
                    // head ends with key 7 and the tail is [A, B], the result is head followed by
                    // y20(A.a, null, 7) and then B. A null key or an empty tail leaves the tail as
                    // it came from provider.c.
                    if (lastKey != null && !tail.isEmpty()) {
                        y20 firstOfTail = (y20) CollectionsKt.first(tail);
                        List rest = CollectionsKt.drop(tail, 1);
                        tail = CollectionsKt.plus(Collections.singletonList(new y20(firstOfTail.a, null, lastKey)), rest);
                    }
                    List combined = CollectionsKt.plus(head, tail);
                    return new x20(combined);
                }
                case 9: {
                    Context context = (Context) first;
                    State portState = (MutableState) third;
                    State enabledState = (MutableState) second;
                    // A null enumeration leaves hostAddress null, which leads to the first error
                    // toast below.
                    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    String hostAddress;
                    if (networkInterfaces != null) {
                        Sequence interfaces = SequencesKt.asSequence(CollectionsKt.iterator(networkInterfaces));
                        // Interfaces pass through ks0 with SwitchFunction(28), and then hf0 with
                        // SwitchFunction(29); the resulting iterator yields InetAddress values,
                        // checked in order.
                        SwitchFunction interfaceFilter = new SwitchFunction(28);
                        ks0 filtered = new ks0(interfaces, true, interfaceFilter);
                        SwitchFunction addressMapper = new SwitchFunction(29);
                        hf0 addresses = new hf0(filtered, addressMapper);
                        js0 iterator = new js0(addresses);
                        // First non-loopback IPv4 address
                        InetAddress found = null;
                        while (iterator.hasNext()) {
                            InetAddress address = (InetAddress) iterator.next();
                            if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                                found = address;
                                break;
                            }
                        }
                        // For an Inet4Address, getHostAddress gives the dotted-decimal text that
                        // goes into the command.
                        hostAddress = found != null ? found.getHostAddress() : null;
                    } else {
                        hostAddress = null;
                    }
                    Number port = StringsKt.toIntOrNull((String) portState.getValue());
                    if (port != null) {
                        int intValue = port.intValue();
                        // The port is dropped when the enabled toggle is off or the value is
                        // outside 1..65535. Text that toIntOrNull cannot turn into a number leaves it
                        // null too.
                        if (!(Boolean) enabledState.getValue() || 1 > intValue || intValue >= 65536) {
                            port = null;
                        }
                    }
                    int messageId;
                    // The outcomes are: no address, one toast; an address but no usable port,
                    // another toast; both present, the command is copied and shown. Example: host
                    // H and port 5555 give "adb connect H:5555".
                    if (hostAddress == null) {
                        messageId = 2131689928;
                    } else {
                        if (port != null) {
                            String command = "adb connect " + hostAddress + ":" + port;
                            // A failure while copying is only printed, and the toast with the
                            // command is still shown.
                            try {
                                Object systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // When the service is not a ClipboardManager, the copy is skipped
                                // without any message.
                                ClipboardManager manager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                                ClipData data = ClipData.newPlainText("text", command);
                                if (manager != null) {
                                    manager.setPrimaryClip(data);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            Toast.makeText(context, context.getString(2131689724, command), Toast.LENGTH_SHORT).show();
                            return unit;
                        }
                        messageId = 2131690052;
                    }
                    ToastHelper.show(context, messageId, context, Toast.LENGTH_SHORT);
                    return unit;
                }
                case 10: {
                    Context context = (Context) first;
                    SharedPreferences preferences = (SharedPreferences) second;
                    MutableState portText = (MutableState) third;
                    // Empty text is replaced by a port from PortUtils.pickPort, and then checked
                    // like typed text. A result of -1 shows a toast and returns before anything is
                    // saved.
                    if (((String) portText.getValue()).length() == 0) {
                        int port = PortUtils.pickPort();
                        if (port == -1) {
                            ToastHelper.show(context, 2131689598, context, Toast.LENGTH_SHORT);
                            return unit;
                        }
                        portText.setValue(String.valueOf(port));
                    }
                    Integer integer = StringsKt.toIntOrNull((String) portText.getValue());
                    if (integer != null) {
                        // Only 1..65535 is accepted. A port in PortUtils.reservedPorts shows a
                        // long warning toast but is still saved. Text such as "0", "70000" or
                        // "abc" reaches the toast at the end, and nothing is stored.
                        IntProgression range = new IntRange(1, 65535);
                        int intValue = integer;
                        if (1 <= intValue && intValue <= range.getLast()) {
                            if (PortUtils.reservedPorts.contains(integer)) {
                                Toast.makeText(context, context.getString(2131689970, integer), Toast.LENGTH_LONG).show();
                            }
                            SharedPreferences.Editor editor = preferences.edit();
                            // The raw text is stored, not the parsed number: "08080" parses to
                            // 8080 and passes the check, but "08080" is what gets saved. apply()
                            // writes in the background without returning a result.
                            editor.putString("tcpip_port", (String) portText.getValue());
                            editor.apply();
                            Toast.makeText(context, context.getString(2131689974, (String) portText.getValue()), Toast.LENGTH_SHORT).show();
                            return unit;
                        }
                    }
                    ToastHelper.show(context, 2131689972, context, Toast.LENGTH_SHORT);
                    return unit;
                }
                case 11: {
                    State enabled = (MutableState) third;
                    MutableState flag = (MutableState) first;
                    MutableState value = (MutableState) second;
                    // Only a false toggle resets flag to false and value to null; a true toggle
                    // leaves both as they were.
                    if (!(Boolean) enabled.getValue()) {
                        flag.setValue(Boolean.FALSE);
                        value.setValue(null);
                    }
                    return unit;
                }
                default: {
                    // Any type not handled above reaches this case. The mode is always stored;
                    // only BROADCAST also sets flag to true, and other modes leave flag as it was.
                    StellarSettings.BootMode mode = (StellarSettings.BootMode) first;
                    MutableState modeState = (MutableState) third;
                    MutableState flag = (MutableState) second;
                    modeState.setValue(mode);
                    if (mode == StellarSettings.BootMode.BROADCAST) {
                        flag.setValue(Boolean.TRUE);
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
