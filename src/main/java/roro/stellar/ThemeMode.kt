package roro.stellar

/** The app's theme (StateSetterAction 13); key is what "theme_mode" stores. */
enum class ThemeMode(@JvmField val key: String) {
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark"),
}
