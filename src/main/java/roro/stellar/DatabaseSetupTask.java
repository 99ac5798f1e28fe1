/*
 * Runs one of two actions when invoked, chosen by stage. Stages 0 and 1 read name, path, option
 * and count from their states and submit them to an EntrySink. Stage 2 launches a SaveTask in the
 * given coroutine scope with the context, the database, and the name and path states. The two
 * constructors share fields, so owner, contextValue and databaseValue hold different types per
 * stage. For stages 0 and 1 they hold the sink and the option and count states; for stage 2 they
 * hold the scope, the Context and the AppDatabase.
 */
package roro.stellar;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import roro.stellar.manager.db.AppDatabase;

public final class DatabaseSetupTask implements Function0 {
    public final int stage;
    public final Object owner;
    public final MutableState2 nameFlow;
    public final MutableState2 pathFlow;
    public final Object contextValue;
    public final Object databaseValue;

    @Override
    public final Object invoke() {
        switch (this.stage) {
            case 0: {
                EntrySink sink = (EntrySink) this.owner;
                ReadableState optionState = (MutableState2) this.contextValue;
                ReadableState countState = (MutableState2) this.databaseValue;
                String name = (String) this.nameFlow.getValue();
                // A blank name is replaced by TextUtil.take(20, path), so an empty name field
                // still yields a label taken from the path.
                if (TextUtil.isBlank(name)) {
                    name = TextUtil.take(20, (String) this.pathFlow.getValue());
                }
                String path = (String) this.pathFlow.getValue();
                EntryOption option = (EntryOption) optionState.getValue();
                Integer parsed = NumberParsing.toIntOrNull((String) countState.getValue());
                // Count defaults to 1, and only a parsed value of at least 1 replaces it: "3"
                // gives 3, while "0", "-2" or "abc" give 1.
                int count = 1;
                if (parsed != null) {
                    int value = parsed;
                    if (value >= 1) {
                        count = value;
                    }
                }
                sink.submit(name, path, option, count);
                break;
            }
            case 1: {
                EntrySink sink = (EntrySink) this.owner;
                ReadableState optionState = (MutableState2) this.contextValue;
                ReadableState countState = (MutableState2) this.databaseValue;
                String name = (String) this.nameFlow.getValue();
                if (TextUtil.isBlank(name)) {
                    name = TextUtil.take(20, (String) this.pathFlow.getValue());
                }
                String path = (String) this.pathFlow.getValue();
                EntryOption option = (EntryOption) optionState.getValue();
                Integer parsed = NumberParsing.toIntOrNull((String) countState.getValue());
                int count = 1;
                if (parsed != null) {
                    int value = parsed;
                    if (value >= 1) {
                        count = value;
                    }
                }
                sink.submit(name, path, option, count);
                break;
            }
            default:
                Coroutines.launch((CoroutineScope) this.owner, null, 0, new SaveTask((Context) this.contextValue, (AppDatabase) this.databaseValue, this.nameFlow, this.pathFlow, null, 9), 3);
                break;
        }
        return Unit.INSTANCE;
    }

    public DatabaseSetupTask(CoroutineScope coroutineScope, Context context, AppDatabase appDatabase, MutableState2 nameState, MutableState2 pathState) {
        // This constructor always selects stage 2.
        this.stage = 2;
        this.owner = coroutineScope;
        this.contextValue = context;
        this.databaseValue = appDatabase;
        this.nameFlow = nameState;
        this.pathFlow = pathState;
    }

    public DatabaseSetupTask(EntrySink sink, MutableState2 nameState, MutableState2 pathState, MutableState2 optionState, MutableState2 countState, int i) {
        // Stages 0 and 1 run identical code; a value other than 0 or 1 routes to the launch
        // branch, which needs a CoroutineScope owner.
        this.stage = i;
        this.owner = sink;
        this.nameFlow = nameState;
        this.pathFlow = pathState;
        this.contextValue = optionState;
        this.databaseValue = countState;
    }
}
