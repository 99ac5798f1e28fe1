/*
 * Chooses a grid column count from the screen orientation and, on screens under 300dp wide,
 * shrinks density and font scale, then passes both down to content through composition locals.
 * Descendants read orientation and columns from LocalScreenConfig and get the adjusted
 * LocalDensity, so dp and sp sizes inside shrink with it.
 */
package roro.stellar.manager.ui.components

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * Fallback for content outside the provider: portrait with one column.
 */
val LocalScreenConfig = compositionLocalOf { ScreenConfig(false, 1) }

@Composable
fun AdaptiveLayoutProvider(
    portraitColumns: Int = 1,
    landscapeColumns: Int = 2,
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    
    val gridColumns = if (isLandscape) landscapeColumns else portraitColumns
    val screenConfig = ScreenConfig(isLandscape, gridColumns)
    
    val screenWidthDp = configuration.screenWidthDp
    val originalDensity = LocalDensity.current
    
    // Shrink density and font scale proportionally on very narrow screens
    val adjustedDensity = if (screenWidthDp < 300) {
        // A 270dp-wide screen gives 0.75, so a density of 2.0 becomes 1.5.
        val scaleFactor = screenWidthDp / 360f 
        Density(
            density = originalDensity.density * scaleFactor,
            fontScale = originalDensity.fontScale * scaleFactor
        )
    } else {
        originalDensity
    }

    CompositionLocalProvider(
        LocalScreenConfig provides screenConfig,
        LocalDensity provides adjustedDensity
    ) {
        content()
    }
}
