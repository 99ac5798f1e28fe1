/*
 * Drives one ShellWorker as a two-step suspending job: call builds a fresh instance bound to the
 * given completion and starts it. invokeSuspend hands the worker to ContextualHelper.runInScope,
 * then checks the result on resume.
 */
package roro.stellar

/**
 * Runs a [ShellWorker] built from the stored arguments inside its own coroutine scope.
 */
class SuspendActionJob(
    val first: Any,
    val second: Any,
    val config: TaskConfig,
    val handler: TaskHandler,
    val timeout: Float,
    completion: ContinuationHandle?,
) : SuspendContinuation(1, completion), (Any?) -> Any? {
    /**
     * 0 before the worker starts, 1 once it has been handed off; any other value means a resume
     * came without a start.
     */
    var label = 0

    override fun call(o: Any?): Any? =
        SuspendActionJob(first, second, config, handler, timeout, o as ContinuationHandle).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val worker = ShellWorker(first, second, config, handler, timeout, null)
                label = 1
                // label is set to 1 first, so a resume after suspension only checks the result.
                val outcome = ContextualHelper.runInScope(worker, this)
                if (outcome === SuspendMarker.COROUTINE_SUSPENDED) return outcome
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
