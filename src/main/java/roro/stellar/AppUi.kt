/*
 * Builds the main screen: a themed Scaffold with a bottom navigation bar over a NavHost, wrapped
 * in a drawer that shows the log screen. AppUi keeps the theme mode and start page as process-wide
 * Compose states. MainScreen fills them from stored preferences on its first composition and then
 * reads them. Back presses go to the drawer's handler while the drawer is open, and to
 * ActionRunnable 7 otherwise.
 */
package roro.stellar

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import roro.stellar.manager.ui.components.AdaptiveLayoutProvider
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import roro.stellar.manager.MainActivity
import roro.stellar.manager.StellarSettings

/** The four pages of the main screen, in the order of the navigation bar. */
enum class Destination(val route: String, @JvmField val label: String, val icon: ImageVector) {
    Home("home", "主页", Icons.Filled.Home),
    Apps("apps", "应用", Icons.Filled.Apps),
    Terminal("terminal", "终端", Icons.Filled.Terminal),
    SettingsPage("settings", "设置", Icons.Filled.Settings),
}

object AppUi {
    /**
     * Typed as Any? so Java callers can hold the state; MainScreen casts it back. It stays SYSTEM
     * until loadSettings runs.
     */
    private val themeMode = mutableStateOf<Any?>(ThemeMode.SYSTEM)
    /**
     * Stays HOME until loadSettings runs.
     */
    private val startPage = mutableStateOf<Any?>(StartPage.HOME)

    /** The app's theme mode, shown by the main screen. */
    @JvmStatic
    fun themeModeState(): MutableState<Any?> = themeMode

    /** The page the main screen opens on. */
    @JvmStatic
    fun startPageState(): MutableState<Any?> = startPage

    /** Both as stored ("theme_mode", "start_page"), read when the main screen starts. */
    fun loadSettings() {
        val prefs = StellarSettings.preferences
        // When no entry's key equals the stored string, firstOrNull yields null and the default is
        // kept.
        themeMode.value = ThemeMode.entries.firstOrNull { it.key == prefs?.getString("theme_mode", null) } ?: ThemeMode.SYSTEM
        startPage.value = StartPage.entries.firstOrNull { it.key == prefs?.getString("start_page", null) } ?: StartPage.HOME
    }

    /** Registers route with its content; label names the page for accessibility. */
    @JvmStatic
    fun addDestination(builder: NavGraphBuilder, route: String, label: String, content: Function2<Composer, Int, Any?>) {
        builder.composable(route) {
            Box(Modifier.fillMaxSize().semantics { paneTitle = label }) {
                // The content is called with the current composer and a changed value of 0, so it
                // composes with no skip information.
                content(currentComposer, 0)
            }
        }
    }
}

/** The main screen: the pages of ActionDispatcher 6 under a navigation bar; back as ActionRunnable 7. */
@Composable
fun MainScreen(activity: MainActivity) {
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // Remembered so that the time of the last back press survives recomposition for ActionRunnable
    // 7.
    val lastBackPress = remember { mutableLongStateOf(0L) }
    BackHandler { ActionRunnable(navController, activity, lastBackPress, 7).invoke() }
    val current by navController.currentBackStackEntryAsState()
    // Computed once inside remember: settings are read on the first composition only. A later
    // change to the start page does not move the NavHost's start route.
    val startRoute = remember { AppUi.loadSettings(); (AppUi.startPageState().value as StartPage).key }
    // Read on every recomposition, so assigning a new mode to the state recolors the screen at
    // once.
    val dark = when (AppUi.themeModeState().value as ThemeMode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) { AdaptiveLayoutProvider {
        // The log screen is pushed over the main screen in its drawer; its back closes the drawer.
        val scope = rememberCoroutineScope()
        // Remembered so the log screen gets the same callback each time; the drawer's close is a
        // suspend call, so it is launched in the screen's scope.
        val closeLogs = remember { object : (Any?) -> Any? { override fun invoke(p1: Any?) = scope.launch { drawerState.close() } } }
        // Composed after the outer BackHandler, so while the drawer is open this handler takes
        // back presses first and ActionRunnable 7 is not reached.
        BackHandler(drawerState.isOpen) { closeLogs.invoke(null) }
        ModalNavigationDrawer(drawerContent = {
            Surface(Modifier.fillMaxSize()) {
                // The log screen is composed only while the drawer is open or opening, so it isn't
                // built while hidden.
                if (drawerState.isOpen || drawerState.targetValue == DrawerValue.Open) LogScreen(closeLogs)
            }
        }, drawerState = drawerState) {
            Scaffold(bottomBar = {
                NavigationBar {
                    Destination.entries.forEach { destination ->
                        NavigationBarItem(
                            selected = current?.destination?.route == destination.route,
                            onClick = {
                                navController.navigate(destination.route) {
                                    // Pops down to the start page before pushing: Home, Apps, then
                                    // Terminal leaves the stack as Home, Terminal.
                                    popUpTo(startRoute)
                                    // Tapping the page already shown pushes no second copy.
                                    launchSingleTop = true
                                }
                            },
                            icon = { Icon(destination.icon, contentDescription = null) },
                            label = { Text(destination.label) },
                        )
                    }
                }
            }) { padding ->
                NavHost(navController, startRoute, Modifier.padding(padding)) {
                    // Here this is the NavHost's NavGraphBuilder; ActionDispatcher kind 6
                    // registers the pages into it, with BackNavigation for the apps page.
                    ActionDispatcher(
                        navController, drawerState, activity,
                        BackNavigation(navController), 6,
                    ).invoke(this)
                }
            }
        }
    } }
}

/**
 * Bridges LogUi.LogScreen, which takes a UiComposer, by wrapping the current Composer.
 */
@Composable
private fun LogScreen(onBack: (Any?) -> Any?) = LogUi.LogScreen(onBack, UiComposer(currentComposer), 0)
