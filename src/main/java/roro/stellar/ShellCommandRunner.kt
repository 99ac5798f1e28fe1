/*
 * Runs a command string through sh -c in a process from ServiceManager and streams its output into
 * the TerminalViewModel's uiState. run marks the session as running and starts two parallel
 * coroutines that read stdout and stderr and pass each line to doFlushOutput. It then waits for
 * the exit code and writes an ExecutionResult. doFlushOutput keeps one shared line buffer under a
 * lock and throttles preview writes to currentOutput. The process stays in session.runningProcess
 * while it runs, so it can be destroyed on cancellation or failure.
 */
package roro.stellar

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import roro.stellar.manager.ui.features.terminal.ExecutionResult
import roro.stellar.manager.ui.features.terminal.TerminalViewModel

class ShellCommandRunner(
    val session: TerminalViewModel,
    val command: String,
) {
    /** Runs the command through the server; the result lands in the session's state. */
    suspend fun run() {
        val start = System.currentTimeMillis()
        // The result dialog opens at once and shows the output while the command runs.
        val stateFlow = session.uiState
        stateFlow.value = stateFlow.value.copy(isRunning = true, currentOutput = "", showResultDialog = true)
        try {
            val limit = 5000
            // sh -c lets the command string use pipes, redirection and other shell syntax.
            val shell = ServiceManager.newProcess(arrayOf("sh", "-c", command), null, null)
            session.runningProcess = shell
            val lines = ArrayList<String>()
            // Both reader coroutines call doFlushOutput at the same time, so every access to lines
            // and to the three Refs goes through this one lock.
            val outputLock = Any()
            val stdoutReader = BufferedReader(InputStreamReader(shell.inputStream))
            val stderrReader = BufferedReader(InputStreamReader(shell.errorStream))
            // Ref holders let doFlushOutput change the throttle settings in a way the other reader
            // also sees; the interval starts at 50 ms.
            val updateIntervalMs = Ref.LongRef()
            updateIntervalMs.element = 50L
            val lastUiUpdateTime = Ref.LongRef()
            lastUiUpdateTime.element = System.currentTimeMillis()
            val degradedToLongUpdate = Ref.BooleanRef()
            // Both streams are read to their end, each line through doFlushOutput; then the exit code.
            // A read that fails ends the run with its error.
            val exitValue = withContext(Dispatchers.IO) {
                listOf(stdoutReader, stderrReader).map { reader ->
                    // Outside this scope, so that a stop does not wait for a stream that a child
                    // of the shell still holds open.
                    CoroutineScope(Dispatchers.IO).async {
                        reader.forEachLine {
                            doFlushOutput(outputLock, session, lines, degradedToLongUpdate, start, updateIntervalMs, lastUiUpdateTime, it)
                        }
                    }
                }.awaitAll()
                // This runs only after both streams have reached end of input, so every line is
                // already buffered when the exit code is read.
                shell.waitFor()
            }

            val exitCode = (exitValue as Number).toInt()
            shell.destroy()
            session.runningProcess = null

            val executionTime = System.currentTimeMillis() - start
            val output = synchronized(outputLock) {
                if (lines.size > limit)
                    "... (${lines.size} lines total, showing last $limit)\n" + lines.takeLast(limit).joinToString("\n")
                else lines.joinToString("\n")
            }

            val st = session.uiState
            st.value = st.value.copy(
                isRunning = false,
                result = ExecutionResult(command, output, exitCode, executionTime, exitCode != 0)
            )
        } catch (e: CancellationException) {
            // This branch must come before the Exception branch, because CancellationException is
            // itself an Exception. Its output is whatever the last preview showed, so lines that
            // arrived after that preview are not included.
            session.runningProcess?.destroy()
            session.runningProcess = null
            val executionTime = System.currentTimeMillis() - start
            val st = session.uiState
            st.value = st.value.copy(
                isRunning = false,
                result = ExecutionResult(command, session.uiState.value.currentOutput + "\n\n[Interrupted]", -1, executionTime, true)
            )
            // Rethrown so that the calling coroutine still ends as cancelled.
            throw e
        } catch (e: Exception) {
            // Any other failure ends the run with exit code -1 and the error message as its
            // output, and is not rethrown.
            session.runningProcess?.destroy()
            session.runningProcess = null
            val executionTime = System.currentTimeMillis() - start
            val st = session.uiState
            st.value = st.value.copy(
                isRunning = false,
                result = ExecutionResult(command, "Error: ${e.message}", -1, executionTime, true)
            )
        }
    }

    companion object {
        /**
         * Appends [line] to the buffered output and, when the update interval has passed,
         * pushes a preview of the last 200 lines to the session state.
         */
        @JvmStatic
        fun doFlushOutput(
            lock: Any,
            session: TerminalViewModel,
            outputLines: ArrayList<String>,
            degradedToLongUpdate: Ref.BooleanRef,
            startTime: Long,
            updateIntervalMs: Ref.LongRef,
            lastUiUpdateTime: Ref.LongRef,
            line: String,
        ) {
            val partialOutput = synchronized(lock) {
                outputLines.add(line)
                // Drops the oldest line, so the buffer never holds more than 5000 lines.
                if (outputLines.size > 5000) outputLines.removeAt(0)

                // 尝试判断是否为高频输出 / heuristic for high-frequency output detection
                if (!degradedToLongUpdate.element
                    && outputLines.size >= 100
                    && System.currentTimeMillis() - startTime < 1000L) {
                    // For example, if the 100th line arrives 300 ms after start, the interval
                    // rises from 50 to 500 ms for the rest of the run; the flag keeps this check
                    // from running again.
                    degradedToLongUpdate.element = true
                    updateIntervalMs.element = 500L
                }

                val now = System.currentTimeMillis()
                // lastUiUpdateTime is set when run begins, so the first preview comes no sooner
                // than 50 ms in.
                if (now - lastUiUpdateTime.element >= updateIntervalMs.element) {
                    val visibleLines = outputLines.takeLast(200)
                    lastUiUpdateTime.element = now
                    // For example, with 350 buffered lines the preview starts with "... (350 lines
                    // total, showing last 200)".
                    if (outputLines.size > 200)
                        "... (${outputLines.size} lines total, showing last 200)\n" + visibleLines.joinToString("\n")
                    else visibleLines.joinToString("\n")
                } else null
            }

            // The state write happens outside the lock, so it does not hold up the other reader;
            // null means the interval had not yet passed.
            if (partialOutput != null) {
                val stateFlow = session.uiState
                stateFlow.value = stateFlow.value.copy(currentOutput = partialOutput)
            }
        }
    }
}
