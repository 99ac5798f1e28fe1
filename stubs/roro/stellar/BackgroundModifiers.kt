// Invented name for androidx.compose.foundation.BackgroundKt (background with a packed colour).
package roro.stellar

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object BackgroundModifiers {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape) = modifier.background(packedColor(color), shape)
}
