package roro.stellar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.staticCompositionLocalOf

/** The colour roles the log screen reads, as packed colours. */
class Palette(
    @JvmField val cardColor: Long,
    @JvmField val controlColor: Long,
    @JvmField val dividerColor: Long,
    @JvmField val verboseColor: Long,
    @JvmField val infoColor: Long,
    @JvmField val errorColor: Long,
    @JvmField val defaultColor: Long,
)

object Themes {
    @JvmField
    val localPalette = staticCompositionLocalOf {
        Palette(
            ComposeEffects.color(0xFFF3F1F8), ComposeEffects.color(0xFFE6E1EF), ComposeEffects.color(0xFF79747E),
            ComposeEffects.color(0xFF8E8E93), ComposeEffects.color(0xFF2E7D32), ComposeEffects.color(0xFFC62828),
            ComposeEffects.color(0xFF49454F),
        )
    }
}

object ShapeStyles {
    @JvmField
    val defaults = ShapeDefaults.shapes
}

object Spacing {
    /** Horizontal screen padding, in dp: the theme's AppSpacing. */
    @JvmField
    val horizontal = roro.stellar.manager.ui.theme.AppSpacing.screenHorizontalPadding
}

object TopBars {
    /** The app's title bar: a title, the navigation icon and the action row. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun titleBar(title: String, navigation: Any, actions: Any, composer: UiComposer, changed: Int, defaults: Int) = composer.call {
        TopAppBar(title = { Text(title) }, navigationIcon = { navigation.content() }, actions = { actions.content() })
    }
}
