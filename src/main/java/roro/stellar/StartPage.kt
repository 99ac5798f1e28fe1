package roro.stellar

/** The page the main screen opens on (StateSetterAction 14); key is what "start_page" stores, the page's route. */
enum class StartPage(@JvmField val key: String) {
    HOME("home"),
    APPS("apps"),
    TERMINAL("terminal"),
    SETTINGS("settings"),
}
