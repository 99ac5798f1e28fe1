package roro.stellar.manager.ui.features.terminal

import androidx.compose.foundation.ScrollState

class ExecutionResultScroll(
    private val state: TerminalState,
    private val scrollState: ScrollState
) {

        /**
         * Scrolls to the end only while a command runs; otherwise does nothing.
         */
        suspend operator fun invoke() {
        if (state.isRunning) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
}
