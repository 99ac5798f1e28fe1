package roro.stellar.manager.authorization

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import roro.stellar.LocalThemeColors
import roro.stellar.StellarStatusContent
import roro.stellar.ThemeColors
import roro.stellar.UiComposer

/** The prompt's card, centred over a dimmed background. */
@Composable
fun RequestPermissionScreen(card: StellarStatusContent) {
    MaterialTheme {
        CompositionLocalProvider(LocalThemeColors.key provides ThemeColors(MaterialTheme.colorScheme)) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)), contentAlignment = Alignment.Center) {
                card.invoke(UiComposer(currentComposer), 0)
            }
        }
    }
}
