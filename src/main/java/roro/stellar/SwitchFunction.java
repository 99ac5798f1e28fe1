/*
 * Implements a one-argument callback whose behavior is picked by kind. It covers Compose semantics
 * setters, context unwrapping, integer transforms, SQLite reads and deletes on the commands and
 * config tables, and network-interface filtering. invoke casts the argument to whatever its branch
 * needs and wraps the whole switch in a catch that rethrows the original throwable, so checked
 * exceptions from NetworkInterface pass through undeclared. Case 23 reads the mutable key field,
 * which must be set before that kind is invoked; the other cases use no state besides kind.
 */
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

public final class SwitchFunction implements Function1<Object, Object> {
    /**
     * Chooses the branch; values outside 0 to 28 reach the default branch, which lists a network
     * interface's addresses.
     */
    public final int kind;
    // The config key that case 23 looks up.
    public String key;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            kotlin.Unit kotlinUnit = Unit.INSTANCE;
            switch (this.kind) {
                case 0: {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                    float f = Dimensions.BASE;
                    return kotlinUnit;
                }
                case 1: {
                    Context context = (Context) obj;
                    // Unwraps only one level: a ContextWrapper yields its base context, and any
                    // other Context yields null.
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
                    // True unless the node is a SubclassNode.
                    return !((DeclarationNode) obj instanceof SubclassNode);
                case 5:
                    return (CharSequence) ((Map.Entry) obj).getValue();
                case 6: {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                    ContextElement element = ClientKeys.CLIENT;
                    return kotlinUnit;
                }
                case 7:
                    // Cases 7 and 8 map n to -2n, so 3 becomes -6; cases 9 and 10 map n to -n.
                    // Overflow wraps as in Java int arithmetic.
                    return -((Integer) obj).intValue() * 2;
                case 8:
                    return -((Integer) obj).intValue() * 2;
                case 9:
                    return -((Integer) obj).intValue();
                case 10:
                    return -((Integer) obj).intValue();
                case 11: {
                    // Cases 11 and 14 return their argument unchanged after unboxing, which throws
                    // NullPointerException on null.
                    Integer num = (Integer) obj;
                    num.intValue();
                    return num;
                }
                case 12: {
                    PropertyScope scope = (PropertyScope) obj;
                    // The x offset is the upper 32 bits of the packed bounds, so a packed value of
                    // (100L << 32) | 50 gives 100; the y offset is set to 0.
                    scope.set(PermissionList.OFFSET_X, (int) (scope.bounds().packed() >> 32));
                    scope.set(PermissionList.OFFSET_Y, 0.0f);
                    return kotlinUnit;
                }
                case 13: {
                    HelperScope scope = (HelperScope) obj;
                    int value = BaseValues.DEFAULT_INT;
                    return kotlinUnit;
                }
                case 14: {
                    Long l = (Long) obj;
                    l.longValue();
                    return l;
                }
                // Calls release on the argument and returns Unit.
                case 15:
                    ((Releasable) obj).release();
                    return kotlinUnit;
                case 16: {
                    CompositionLocalConsumerModifierNode node = (CompositionLocalConsumerModifierNode) obj;
                    CompositionLocal contextKey = AndroidCompositionLocals_androidKt.getLocalContext();
                    Object binder;
                    // Devices with the leanback feature get the pivot BringIntoViewSpec; all others get
                    // DefaultBinder.
                    if (!((Context) CompositionLocalConsumerModifierNodeKt.currentValueOf(node, contextKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                        binder = DefaultBinder.INSTANCE;
                    } else {
                        binder = BringIntoViewSpec_androidKt.getPivotBringIntoViewSpec();
                    }
                    return binder;
                }
                case 17:
                    // Cases 17 and 24 to 26 only set traversal semantics: index 0 here, and
                    // traversal group false in the later cases.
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
                    // Deletes every row of commands in one step; the finally closes the statement
                    // even if step throws.
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM commands");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return kotlinUnit;
                }
                case 21: {
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM commands");
                    ArrayList commands;
                    try {
                        // Column positions are resolved by name once before the loop, so a missing
                        // column throws before any row is read.
                        int idIndex = StatementUtils.columnIndexOrThrow(statement, "id");
                        int titleIndex = StatementUtils.columnIndexOrThrow(statement, "title");
                        int commandIndex = StatementUtils.columnIndexOrThrow(statement, "command");
                        int modeIndex = StatementUtils.columnIndexOrThrow(statement, "mode");
                        int enabledIndex = StatementUtils.columnIndexOrThrow(statement, "enabled");
                        int maxExecutionsIndex = StatementUtils.columnIndexOrThrow(statement, "maxExecutions");
                        int executionCountIndex = StatementUtils.columnIndexOrThrow(statement, "executionCount");
                        int successCountIndex = StatementUtils.columnIndexOrThrow(statement, "successCount");
                        int failureCountIndex = StatementUtils.columnIndexOrThrow(statement, "failureCount");
                        commands = new ArrayList<>();
                        // Each step advances one row until it returns false, so an empty table
                        // yields an empty list.
                        while (statement.step()) {
                            String id = statement.getText(idIndex);
                            String title = statement.getText(titleIndex);
                            String command = statement.getText(commandIndex);
                            String mode = statement.getText(modeIndex);
                            // Integer columns come back as long and are narrowed to int; enabled
                            // is true for any nonzero value.
                            boolean enabled = (int) statement.getLong(enabledIndex) != 0;
                            int maxExecutions = (int) statement.getLong(maxExecutionsIndex);
                            int executionCount = (int) statement.getLong(executionCountIndex);
                            int successCount = (int) statement.getLong(successCountIndex);
                            int failureCount = (int) statement.getLong(failureCountIndex);
                            commands.add(new CommandRecord(id, title, command, mode, enabled, maxExecutions, executionCount, successCount, failureCount));
                        }
                    } finally {
                        statement.close();
                    }
                    return commands;
                }
                case 22: {
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM config");
                    ArrayList configs;
                    try {
                        int keyIndex = StatementUtils.columnIndexOrThrow(statement, "key");
                        int valueIndex = StatementUtils.columnIndexOrThrow(statement, "value");
                        configs = new ArrayList<>();
                        while (statement.step()) {
                            String key = statement.getText(keyIndex);
                            String value = statement.getText(valueIndex);
                            // Each row becomes a ConfigEntity key/value pair, in query order.
                            configs.add(new ConfigEntity(key, value));
                        }
                    } finally {
                        statement.close();
                    }
                    return configs;
                }
                case 23: {
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT value FROM config WHERE `key` = ?");
                    try {
                        // Binds key to the single placeholder, which is parameter index 1.
                        statement.bindText(1, this.key);
                        // Returns the first matching row's value, or null when no row matches or
                        // the value is SQL NULL. The finally closes the statement on every path.
                        if (statement.step()) {
                            if (!statement.isNull(0)) {
                                return statement.getText(0);
                            }
                        }
                        return null;
                    } finally {
                        statement.close();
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
                    ByteReader reader = (ByteReader) obj;
                    // Returns true without reading from the reader.
                    return Boolean.TRUE;
                }
                case 28: {
                    NetworkInterface networkInterface = (NetworkInterface) obj;
                    // Accepts only interfaces that are up, not loopback, and whose name starts
                    // with wlan. For example, an up wlan0 passes, while eth0 or a down wlan1
                    // fails.
                    if (!networkInterface.getName().startsWith("wlan") || !networkInterface.isUp() || networkInterface.isLoopback()) {
                        return false;
                    }
                    return true;
                }
                default: {
                    Enumeration<InetAddress> addresses = ((NetworkInterface) obj).getInetAddresses();
                    // Collects the interface's address enumeration into a list, in enumeration
                    // order.
                    return SequencesKt.toList(SequencesKt.asSequence(CollectionsKt.iterator(addresses)));
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws the original throwable, so this throw only satisfies the
            // compiler and nothing is wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as SocketException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
