package roro.stellar.manager.ui.features.terminal

/** When a saved command runs: on a click in the terminal. */
enum class CommandMode {
    CLICK_EXECUTE
}
