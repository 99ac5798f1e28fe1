// Invented name for androidx.compose.foundation.layout.PaddingKt (padding in dp; paddingSides and paddingParts read their default masks: bit i is the i-th side); Insets: PaddingValues.
package roro.stellar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PaddingModifiers {
    @JvmStatic fun padding(modifier: Modifier, all: Float) = modifier.padding(all.dp)

    @JvmStatic fun paddingSides(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int) =
        modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)

    @JvmStatic fun paddingParts(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) = modifier.padding(
        if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
        if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp)

    @JvmStatic fun withInsets(modifier: Modifier, insets: Insets) = modifier.padding(insets.values)

    @JvmStatic fun values(start: Float, top: Float, end: Float, bottom: Float) = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
}

/** PaddingValues as the code reads them: top() in dp. */
data class Insets(val values: PaddingValues) {
    fun top() = values.calculateTopPadding().value
}
