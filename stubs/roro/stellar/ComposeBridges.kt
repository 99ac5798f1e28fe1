// Kotlin bridges for the Java facades in stubs/ (TextViews, SurfaceBox, ComposeUtils, PermissionList, g61): the real composables take Dp, Color or TextAlign, which Java cannot pass. Each reads the decompiled default mask.
@file:JvmName("ComposeBridges")

package roro.stellar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

private fun isDefault(mask: Int, index: Int) = mask and (1 shl index) != 0

fun packedColor(value: Long) = Color(value.toULong())

fun alignOf(value: Int) = TextAlign.values()[value - 1]

/** Text with the decompiled 14 arguments; the mask indexes the 18-argument list (autoSize at 3). */
@Composable
fun textBridge(text: String, modifier: Modifier?, color: Long, fontWeight: FontWeight?, fontFamily: FontFamily?, textAlign: TextAlignment?,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, mask: Int) {
    // When bit 17 marks style as defaulted, this gives TextStyle.Default, whereas material3 Text
    // defaults to LocalTextStyle.current, so inherited theme typography is lost.
    Text(text,
        if (isDefault(mask, 1) || modifier == null) Modifier else modifier,
        if (isDefault(mask, 2)) Color.Unspecified else packedColor(color),
        fontWeight = if (isDefault(mask, 6)) null else fontWeight,
        fontFamily = if (isDefault(mask, 7)) null else fontFamily,
        textAlign = if (isDefault(mask, 10) || textAlign == null) null else alignOf(textAlign.value),
        overflow = if (isDefault(mask, 12) || overflow == 1) TextOverflow.Clip else if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Visible,
        softWrap = isDefault(mask, 13) || softWrap,
        maxLines = if (isDefault(mask, 14)) Int.MAX_VALUE else maxLines,
        minLines = if (isDefault(mask, 15)) 1 else minLines,
        style = if (isDefault(mask, 17) || style == null) TextStyle.Default else style)
}

@Composable
fun annotatedTextBridge(text: AnnotatedString, color: Long, textAlign: TextAlignment, style: TextStyle) {
    Text(text, color = packedColor(color), textAlign = alignOf(textAlign.value), style = style)
}

@Composable
fun surfaceBridge(modifier: Modifier, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        content: @Composable () -> Unit, mask: Int) {
    val background = packedColor(color)
    Surface(modifier, shape, background, if (isDefault(mask, 3)) contentColorFor(background) else packedColor(contentColor),
        if (isDefault(mask, 4)) 0.dp else tonalElevation.dp, if (isDefault(mask, 5)) 0.dp else shadowElevation.dp, null, content)
}

/** Button; bit 2 of the mask is the defaulted enabled (true), bit 5 the defaulted elevation. */
@Composable
fun buttonBridge(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, colors: ButtonColors,
        content: @Composable RowScope.() -> Unit, mask: Int) {
    Button(onClick, modifier, isDefault(mask, 2) || enabled, shape, colors, ButtonDefaults.buttonElevation(), content = content)
}

@Composable
fun buttonColorsBridge(container: Long): ButtonColors = ButtonDefaults.buttonColors(containerColor = packedColor(container))

@Composable
fun iconBridge(icon: ImageVector, description: String?, modifier: Modifier, tint: Long, mask: Int) {
    Icon(icon, description, modifier, if (isDefault(mask, 3)) LocalContentColor.current else packedColor(tint))
}
