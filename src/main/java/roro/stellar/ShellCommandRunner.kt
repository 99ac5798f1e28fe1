package roro.stellar

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.concurrent.CancellationException

class ShellCommandRunner(
    val session: ShellSession,
    val command: String,
    completion: ContinuationHandle?,
) : SuspendContinuation(2, completion), BiAction {
    var startTime = 0L
    var process: ShellProcess? = null
    var outputLines: ArrayList<String>? = null
    var lock: Any? = null
    var maxLines: Int = 0
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as ContinuationHandle) as ShellCommandRunner).invokeSuspend(KotlinUnit.INSTANCE)

    override fun create(p1: Any?, p2: ContinuationHandle): ContinuationHandle = ShellCommandRunner(session, command, p2)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val state = label
        val start: Long
        // State 1 is a resumption after the collector suspended; locals are gone, so the start
        // time comes back from the field.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            start = startTime
        } else {
            ResultUtils.throwOnFailure(result)
            start = System.currentTimeMillis()
            val stateFlow = session.uiState
            stateFlow.updateState(null, stateFlow.value.copy(isRunning = true, currentOutput = "", hasError = true))
        }
        try {
            val limit: Int
            val lines: List<String>
            val shell: ShellProcess
            val outputLock: Any
            val exitValue: Any?
            if (state != 0) {
                ResultUtils.throwOnFailure(result)
                limit = maxLines
                outputLock = lock!!
                lines = outputLines!!
                shell = process!!
                exitValue = result
            } else {
                // The whole command string is handed to sh -c, so the shell parses pipes and
                // quoting.
                val newShell = RemoteService.newProcess(arrayOf("sh", "-c", command))
                session.runningProcess = newShell
                val list = ArrayList<String>()
                outputLock = Any()
                val stdoutReader = BufferedReader(InputStreamReader(newShell.inputStream))
                val stderrReader = BufferedReader(InputStreamReader(newShell.errorStream))
                val updateIntervalMs = LongHolder()
                updateIntervalMs.value = 50L
                val lastUiUpdateTime = LongHolder()
                lastUiUpdateTime.value = System.currentTimeMillis()
                val degradedToLongUpdate = BooleanHolder()
                shell = newShell
                val collector = OutputCollector(
                    shell, stdoutReader, outputLock, session, list, degradedToLongUpdate,
                    start, updateIntervalMs, lastUiUpdateTime, stderrReader, null
                )
                // Every value needed after the collector finishes is stored in fields before it
                // can suspend, since resumption rebuilds the locals from them.
                process = shell
                outputLines = list
                lock = outputLock
                startTime = start
                maxLines = 5000
                label = 1
                exitValue = ContextualHelper.runInScope(collector, this)
                if (exitValue === suspended) return suspended
                limit = 5000
                lines = list
            }

            // The collector yields the exit code; any nonzero code marks the result as an error.
            val exitCode = (exitValue as Number).toInt()
            shell.destroy()
            session.runningProcess = null

            val executionTime = System.currentTimeMillis() - start
            // Read under the same lock the collector appends under.
            val output = synchronized(outputLock) {
                if (lines.size > limit)
                    "... (${lines.size} lines total, showing last $limit)\n" + lines.takeLast(limit).joinToString("\n")
                else lines.joinToString("\n")
            }

            val st = session.uiState
            st.updateState(
                null,
                st.value.copy(
                    isRunning = false,
                    commandResult = CommandResult(command, output, exitCode, executionTime, exitCode != 0)
                )
            )
        } catch (e: CancellationException) {
            // Cancellation keeps the last preview plus an [Interrupted] marker with code -1, then
            // rethrows so it still propagates.
            session.runningProcess?.destroy()
            session.runningProcess = null
            val executionTime = System.currentTimeMillis() - start
            val st = session.uiState
            st.updateState(
                null,
                st.value.copy(
                    isRunning = false,
                    commandResult = CommandResult(command, session.uiState.value.currentOutput + "\n\n[Interrupted]", -1, executionTime, true)
                )
            )
            throw e
        } catch (e: Exception) {
            // Other failures report the exception message with code -1 and are not rethrown.
            session.runningProcess?.destroy()
            session.runningProcess = null
            val executionTime = System.currentTimeMillis() - start
            val st = session.uiState
            st.updateState(
                null,
                st.value.copy(
                    isRunning = false,
                    commandResult = CommandResult(command, "Error: ${e.message}", -1, executionTime, true)
                )
            )
        }
        return KotlinUnit.INSTANCE
    }

    companion object {
        /**
         * Appends [line] to the buffered output and, when the update interval has passed,
         * pushes a preview of the last 200 lines to the session state.
         */
        @JvmStatic
        fun doFlushOutput(
            lock: Any,
            session: ShellSession,
            outputLines: ArrayList<String>,
            degradedToLongUpdate: BooleanHolder,
            startTime: Long,
            updateIntervalMs: LongHolder,
            lastUiUpdateTime: LongHolder,
            line: String,
        ) {
            val partialOutput = synchronized(lock) {
                outputLines.add(line)
                // The buffer holds at most 5000 lines; the oldest is dropped first.
                if (outputLines.size > 5000) outputLines.removeAt(0)

                // 尝试判断是否为高频输出 / heuristic for high-frequency output detection
                if (!degradedToLongUpdate.value
                    && outputLines.size >= 100
                    && System.currentTimeMillis() - startTime < 1000L) {
                    // 100 lines within the first second slows refresh from 50 ms to 500 ms; the
                    // flag makes this happen once per run.
                    degradedToLongUpdate.value = true
                    updateIntervalMs.value = 500L
                }

                val now = System.currentTimeMillis()
                if (now - lastUiUpdateTime.value >= updateIntervalMs.value) {
                    val visibleLines = outputLines.takeLast(200)
                    lastUiUpdateTime.value = now
                    if (outputLines.size > 200)
                        "... (${outputLines.size} lines total, showing last 200)\n" + visibleLines.joinToString("\n")
                    else visibleLines.joinToString("\n")
                } else null
            }

            // The state flow is updated outside the lock, which is held only while the buffer and
            // timing are touched.
            if (partialOutput != null) {
                val stateFlow = session.uiState
                stateFlow.updateState(null, stateFlow.value.copy(currentOutput = partialOutput))
            }
        }
    }
}
