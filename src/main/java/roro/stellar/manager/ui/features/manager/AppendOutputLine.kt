/*
 * Appends one line by assigning a fresh list with it added last.
 */
package roro.stellar.manager.ui.features.manager

internal fun StarterViewModel.appendOutputLine(line: String) {
    _outputLines.value = _outputLines.value + line
}
