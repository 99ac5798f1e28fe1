// Invented names for the Material 3 colour scheme under role names (ThemeColors), its composition local (LocalThemeColors.key) and its reader (ColorSchemes.current); colours are packed longs.
package roro.stellar

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf

class ThemeColors(scheme: ColorScheme) {
    @JvmField val titleColor = scheme.onSurface.value.toLong()
    @JvmField val surfaceColor = scheme.surface.value.toLong()
    @JvmField val container = scheme.primary.value.toLong()
    @JvmField val primary = scheme.primary.value.toLong()
    @JvmField val textColor = scheme.onSurface.value.toLong()
    @JvmField val secondaryText = scheme.onSurfaceVariant.value.toLong()
    @JvmField val danger = scheme.error.value.toLong()
    @JvmField val onDanger = scheme.onError.value.toLong()
}

object LocalThemeColors {
    @JvmField val key = staticCompositionLocalOf { ThemeColors(lightColorScheme()) }
}

object ColorSchemes {
    @JvmStatic fun current(composer: UiComposer) = composer.readLocal(LocalThemeColors.key) as ThemeColors
}
