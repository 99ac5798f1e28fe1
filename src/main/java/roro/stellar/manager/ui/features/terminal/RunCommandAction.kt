package roro.stellar.manager.ui.features.terminal

class RunCommandAction(
    private val terminalViewModel: TerminalViewModel,
    private val cmd: CommandItem
) : () -> Unit {
    /**
     * Runs only the stored command text; the title is not used.
     */
    override fun invoke() = terminalViewModel.executeCommand(cmd.command)
}
