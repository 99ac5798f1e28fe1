package roro.stellar.manager.ui.features.terminal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import roro.stellar.ShellCommandRunner

/** The terminal's run state: one command at a time through the server. */
class TerminalViewModel : ViewModel() {
    val uiState = MutableStateFlow(TerminalState())
    var runningProcess: Process? = null
    private var job: Job? = null

    fun executeCommand(command: String) {
        job = viewModelScope.launch { ShellCommandRunner(this@TerminalViewModel, command).run() }
    }

    /** Stops the running command; it ends as interrupted. */
    fun stop() {
        job?.cancel()
        runningProcess?.destroy()
    }

    fun dismissResult() {
        uiState.value = uiState.value.copy(showResultDialog = false)
    }
}
