package roro.stellar;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import roro.stellar.manager.db.ConfigEntity;

/**
 * One-argument function picked by kind. Every throwable, checked ones included, leaves through
 * sneakyThrow unchanged.
 */
public final class SwitchFunction implements Function1<Object, Object> {
    public final int kind;
    // The config key that case 23 looks up.
    public String key;

    public SwitchFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int i = this.kind;
            kotlin.Unit kotlinUnit = Unit.INSTANCE;
            switch (i) {
                case 0: {
                    SemanticsPropertyReceiver ppuR = (SemanticsPropertyReceiver) obj;
                    float f = Dimensions.BASE;
                    return kotlinUnit;
                }
                case 1: {
                    Context context = (Context) obj;
                    // Unwraps one ContextWrapper level. A context that is not a wrapper gives
                    // null.
                    if (context instanceof ContextWrapper) {
                        return ((ContextWrapper) context).getBaseContext();
                    }
                    return null;
                }
                case 2: {
                    byte[] bytes = (byte[]) obj;
                    new String(bytes, Charsets.UTF_8);
                    return kotlinUnit;
                }
                case 3: {
                    byte[] byteArray = (byte[]) obj;
                    return kotlinUnit;
                }
                case 4:
                    return !((DeclarationNode) obj instanceof SubclassNode);
                case 5:
                    return (CharSequence) ((Map.Entry) obj).getValue();
                case 6: {
                    SemanticsPropertyReceiver clientCtx = (SemanticsPropertyReceiver) obj;
                    ContextElement element = ClientKeys.CLIENT;
                    return kotlinUnit;
                }
                case 7:
                    // int arithmetic wraps. For example, 3 gives -6, but 1500000000 gives
                    // 1294967296.
                    return -((Integer) obj).intValue() * 2;
                case 8:
                    return -((Integer) obj).intValue() * 2;
                case 9:
                    // Negating Integer.MIN_VALUE gives Integer.MIN_VALUE again.
                    return -((Integer) obj).intValue();
                case 10:
                    return -((Integer) obj).intValue();
                case 11: {
                    Integer num = (Integer) obj;
                    num.intValue();
                    return num;
                }
                case 12: {
                    PropertyScope dispatchFunction = (PropertyScope) obj;
                    // Takes the high 32 bits of the packed bounds. For example, 0x0000006400000032
                    // gives 100. The Y offset is always 0.
                    dispatchFunction.set(PermissionList.OFFSET_X, (int) (dispatchFunction.bounds().packed() >> 32));
                    dispatchFunction.set(PermissionList.OFFSET_Y, 0.0f);
                    return kotlinUnit;
                }
                case 13: {
                    HelperScope shizukuHelper = (HelperScope) obj;
                    int value = BaseValues.DEFAULT_INT;
                    return kotlinUnit;
                }
                case 14: {
                    Long l = (Long) obj;
                    l.longValue();
                    return l;
                }
                case 15:
                    ((Releasable) obj).release();
                    return kotlinUnit;
                case 16: {
                    CompositionLocalConsumerModifierNode stellarCtx = (CompositionLocalConsumerModifierNode) obj;
                    CompositionLocal contextKey = AndroidCompositionLocals_androidKt.getLocalContext();
                    Object binder;
                    // Devices with the leanback feature get the pivot BringIntoViewSpec; all others get
                    // DefaultBinder.
                    if (!((Context) CompositionLocalConsumerModifierNodeKt.currentValueOf(stellarCtx, contextKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                        binder = DefaultBinder.INSTANCE;
                    } else {
                        binder = BringIntoViewSpec_androidKt.getPivotBringIntoViewSpec();
                    }
                    return binder;
                }
                case 17:
                    SemanticsPropertiesKt.setTraversalIndex((SemanticsPropertyReceiver) obj, 0);
                    return kotlinUnit;
                case 18: {
                    DescriptorNode node = (DescriptorNode) obj;
                    throw new ClassCastException();
                }
                case 19: {
                    DescriptorNode node = (DescriptorNode) obj;
                    throw new ClassCastException();
                }
                case 20: {
                    // The statement is closed even when step throws.
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM commands");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return kotlinUnit;
                }
                case 21: {
                    SQLiteStatement cursor2 = ((SQLiteConnection) obj).prepare("SELECT * FROM commands");
                    ArrayList arrayList;
                    try {
                        // Columns are looked up by name once before the loop, so table column
                        // order does not matter. columnIndexOrThrow throws if any column is
                        // missing.
                        int idIndex = StatementUtils.columnIndexOrThrow(cursor2, "id");
                        int titleIndex = StatementUtils.columnIndexOrThrow(cursor2, "title");
                        int commandIndex = StatementUtils.columnIndexOrThrow(cursor2, "command");
                        int modeIndex = StatementUtils.columnIndexOrThrow(cursor2, "mode");
                        int enabledIndex = StatementUtils.columnIndexOrThrow(cursor2, "enabled");
                        int maxExecutionsIndex = StatementUtils.columnIndexOrThrow(cursor2, "maxExecutions");
                        int executionCountIndex = StatementUtils.columnIndexOrThrow(cursor2, "executionCount");
                        int successCountIndex = StatementUtils.columnIndexOrThrow(cursor2, "successCount");
                        int failureCountIndex = StatementUtils.columnIndexOrThrow(cursor2, "failureCount");
                        arrayList = new ArrayList<>();
                        while (cursor2.step()) {
                            String id = cursor2.getText(idIndex);
                            String title = cursor2.getText(titleIndex);
                            String command = cursor2.getText(commandIndex);
                            String mode = cursor2.getText(modeIndex);
                            // Integer columns are read as long and cast to int. Any nonzero
                            // enabled value becomes true.
                            boolean z = (int) cursor2.getLong(enabledIndex) != 0;
                            int maxExecutions = (int) cursor2.getLong(maxExecutionsIndex);
                            int executionCount = (int) cursor2.getLong(executionCountIndex);
                            int successCount = (int) cursor2.getLong(successCountIndex);
                            int failureCount = (int) cursor2.getLong(failureCountIndex);
                            arrayList.add(new CommandRecord(id, title, command, mode, z, maxExecutions, executionCount, successCount, failureCount));
                        }
                    } finally {
                        cursor2.close();
                    }
                    return arrayList;
                }
                case 22: {
                    SQLiteStatement cursor2 = ((SQLiteConnection) obj).prepare("SELECT * FROM config");
                    ArrayList arrayListExpr;
                    try {
                        int keyIndex = StatementUtils.columnIndexOrThrow(cursor2, "key");
                        int valueIndex = StatementUtils.columnIndexOrThrow(cursor2, "value");
                        arrayListExpr = new ArrayList<>();
                        while (cursor2.step()) {
                            String key = cursor2.getText(keyIndex);
                            String value = cursor2.getText(valueIndex);
                            arrayListExpr.add(new ConfigEntity(key, value));
                        }
                    } finally {
                        cursor2.close();
                    }
                    return arrayListExpr;
                }
                case 23: {
                    SQLiteStatement cursor3 = ((SQLiteConnection) obj).prepare("SELECT value FROM config WHERE `key` = ?");
                    try {
                        // Parameter indexes are 1-based. Null is returned when no row matches or
                        // the value is NULL, and finally closes the statement on every path.
                        cursor3.bindText(1, this.key);
                        if (cursor3.step()) {
                            if (!cursor3.isNull(0)) {
                                return cursor3.getText(0);
                            }
                        }
                        return null;
                    } finally {
                        cursor3.close();
                    }
                }
                case 24:
                    SemanticsPropertiesKt.setTraversalGroup((SemanticsPropertyReceiver) obj, false);
                    return kotlinUnit;
                case 25:
                    SemanticsPropertiesKt.setTraversalGroup((SemanticsPropertyReceiver) obj, false);
                    return kotlinUnit;
                case 26:
                    SemanticsPropertiesKt.setTraversalGroup((SemanticsPropertyReceiver) obj, false);
                    return kotlinUnit;
                case 27: {
                    ByteReader ipcReadBytes = (ByteReader) obj;
                    return Boolean.TRUE;
                }
                case 28: {
                    NetworkInterface networkInterface = (NetworkInterface) obj;
                    // Only interfaces that are up, not loopback, and named with a "wlan" prefix
                    // pass.
                    if (!networkInterface.getName().startsWith("wlan") || !networkInterface.isUp() || networkInterface.isLoopback()) {
                        return false;
                    }
                    return true;
                }
                default: {
                    // Collects every address of the interface into a list.
                    Enumeration<InetAddress> addresses = ((NetworkInterface) obj).getInetAddresses();
                    return SequencesKt.toList(SequencesKt.asSequence(CollectionsKt.iterator(addresses)));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as SocketException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original throwable propagates with its own type.
        throw (T) thrown;
    }
}
