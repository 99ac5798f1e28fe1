// Invented name for androidx.compose.foundation.layout.SizeKt (wrapContentHeight, size, width in dp).
package roro.stellar

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SizeModifiers {
    @JvmStatic fun wrapContent(modifier: Modifier) = modifier.wrapContentHeight()

    @JvmStatic fun size(modifier: Modifier, size: Float) = modifier.size(size.dp)

    @JvmStatic fun width(modifier: Modifier, width: Float) = modifier.width(width.dp)
}
