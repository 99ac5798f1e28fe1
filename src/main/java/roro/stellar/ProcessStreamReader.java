/*
 * Coroutine body that reads one whole output stream of a ShellProcess into a String. invoke builds
 * a fresh copy through create and runs invokeSuspend on it with Unit. That call blocks until the
 * stream ends and keeps all of its text in memory.
 */
package roro.stellar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ProcessStreamReader extends SuspendLambdaBase2 implements SuspendFunction {
    public final int streamKind;
    public final ShellProcess process;

    // streamKind 0 reads stderr, any other value reads stdout
    public ProcessStreamReader(ShellProcess process, SuspendContinuation continuation, int streamKind) {
        // Arity 2 matches invoke, which takes the coroutine scope and the continuation.
        super(2, continuation);
        this.streamKind = streamKind;
        this.process = process;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.streamKind) {
            case 0:
                return ((ProcessStreamReader) create((CoroutineScope) obj, (SuspendContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ProcessStreamReader) create((CoroutineScope) obj, (SuspendContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        switch (this.streamKind) {
            case 0:
                return new ProcessStreamReader(this.process, continuation, 0);
            default:
                // Non-zero kinds collapse to 1 in the copy: a reader built with kind 5 yields one
                // with kind 1, which still reads stdout.
                return new ProcessStreamReader(this.process, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.streamKind) {
            case 0:
                // Rethrows if the resumed value is a failed result; on success it is Unit and
                // ignored.
                ResultUtils.throwOnFailure(obj);
                return Streams.readText(new BufferedReader(new InputStreamReader(this.process.getErrorStream(), TextCharsets.DEFAULT), 8192));
            default:
                ResultUtils.throwOnFailure(obj);
                return Streams.readText(new BufferedReader(new InputStreamReader(this.process.getInputStream(), TextCharsets.DEFAULT), 8192));
        }
    }
}
