// Invented name for androidx.compose.ui.text.SpanStyle with its decompiled arguments; the mask marks defaulted ones (only colour and weight are set by the code).
package roro.stellar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

class SpanStyling(color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
        fontFeatureSettings: Any?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?,
        background: Long, textDecoration: Any?, shadow: Any?, mask: Int) {
    @JvmField val style = SpanStyle(
        color = if (mask and 1 != 0) Color.Unspecified else packedColor(color),
        fontWeight = if (mask and 4 != 0) null else fontWeight)
}
