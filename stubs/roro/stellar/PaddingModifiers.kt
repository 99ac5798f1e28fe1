// Invented name for androidx.compose.foundation.layout.PaddingKt (padding in dp; paddingSides reads its default mask: bit 0 horizontal, bit 1 vertical).
package roro.stellar

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PaddingModifiers {
    @JvmStatic fun padding(modifier: Modifier, all: Float) = modifier.padding(all.dp)

    @JvmStatic fun paddingSides(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int) =
        modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)
}
