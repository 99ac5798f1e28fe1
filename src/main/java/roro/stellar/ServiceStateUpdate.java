/*
 * One coroutine class serving three bodies chosen by state. State 0 removes the command string
 * from the view model's pairingFlow collection. State 1, the only value the three-argument
 * constructor sets, matches the command against progress markers and advances setup items. Any
 * other state reports the command as an error. invoke builds a fresh copy through create, with the
 * same state and the given emitter, then runs its invokeSuspend.
 */
package roro.stellar;

import java.util.Collection;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ServiceStateUpdate extends SuspendContinuation implements LambdaInvoker {
    public final String command;
    /**
     * Fixed at construction; values other than 0 and 1 all take the error branch.
     */
    public final int state;
    public final SetupViewModel service;

    public ServiceStateUpdate(String str, SetupViewModel setupViewModel, Emitter emitter) {
        super(2, emitter);
        this.state = 1;
        this.command = str;
        this.service = setupViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Emitter emitter = (Emitter) obj2;
        switch (this.state) {
            case 0:
                // Every case does the same thing: create a new instance bound to the emitter and
                // run it with Unit.
                return ((ServiceStateUpdate) create(coroutineScope, emitter)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ServiceStateUpdate) create(coroutineScope, emitter)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ServiceStateUpdate) create(coroutineScope, emitter)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Emitter create(Object obj, Emitter emitter) {
        switch (this.state) {
            case 0:
                return new ServiceStateUpdate(this.service, this.command, emitter, 0);
            case 1:
                return new ServiceStateUpdate(this.command, this.service, emitter);
            default:
                // Any state other than 0 and 1 is rebuilt as 2, which still selects the error
                // branch.
                return new ServiceStateUpdate(this.service, this.command, emitter, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.state) {
            case 0:
                Preconditions.throwOnFailure(obj);
                SetupViewModel setupViewModel = this.service;
                MutableState mutableState = setupViewModel.pairingFlow;
                // Kotlin's minus on a collection removes only the first occurrence of the command
                // and yields a new list, which replaces the state value.
                mutableState.updateState(null, CollectionsKt.minus((Collection) mutableState.getValue(), this.command));
                return Unit.INSTANCE;
            case 1:
                Preconditions.throwOnFailure(obj);
                String str = this.command;
                // Markers are tested in order and the first match wins; a command matching none
                // changes nothing.
                boolean contains$default = StringMatcher.contains(str, "检查现有服务", false);
                SetupViewModel setupViewModel2 = this.service;
                if (contains$default || StringMatcher.contains(str, "终止现有服务", false)) {
                    setupViewModel2.updateItem(1, 2, setupViewModel2.context.getString(R.string.check_existing_service_already_running_detail), false);
                } else if (StringMatcher.contains(str, "启动服务进程", false)) {
                    setupViewModel2.updateItem(1, 3, setupViewModel2.context.getString(R.string.check_existing_service_detail), false);
                    // For the process-start marker, item 1 gets value 3 and item 2 gets value 2;
                    // the starter-exit marker likewise moves item 2 to 3 and item 3 to 2, then
                    // starts pairing.
                    setupViewModel2.updateItem(2, 2, setupViewModel2.context.getString(R.string.process_started_waiting), false);
                } else if (StringMatcher.contains(str, "stellar_starter 正常退出", false)) {
                    setupViewModel2.updateItem(2, 3, setupViewModel2.context.getString(R.string.check_existing_service_detail), false);
                    setupViewModel2.updateItem(3, 2, setupViewModel2.context.getString(R.string.waiting_for_service_startup), false);
                    SetupViewModel.startPairing(setupViewModel2);
                }
                return Unit.INSTANCE;
            default:
                Preconditions.throwOnFailure(obj);
                // The command text becomes the exception message handed to reportError.
                SetupViewModel.reportError(this.service, new Exception(this.command), 2);
                return Unit.INSTANCE;
        }
    }

    public ServiceStateUpdate(SetupViewModel setupViewModel, String str, Emitter emitter, int state) {
        super(2, emitter);
        this.state = state;
        this.service = setupViewModel;
        this.command = str;
    }
}
