/*
 * Holds one shared ShapeSet that gives each kind of surface its corner radius; JvmField exposes
 * the set and its shapes to Java as plain fields.
 */
package roro.stellar

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The app's shapes: cards, icon boxes, buttons, chips, headers and list lines. */
class ShapeSet(
    @JvmField val cardShape: Shape,
    @JvmField val iconShape: Shape,
    @JvmField val buttonShape: Shape,
    @JvmField val chipShape: Shape,
    @JvmField val headerShape: Shape,
    @JvmField val lineShape: Shape,
)

object ShapeDefaults {
    /**
     * Chips use RoundedCornerShape(50), which is a percentage of the size, so a chip 32 dp tall
     * gets 16 dp corners and fully round ends; the other shapes use fixed dp radii.
     */
    @JvmField val shapes = ShapeSet(
        RoundedCornerShape(24.dp), RoundedCornerShape(20.dp), RoundedCornerShape(12.dp),
        RoundedCornerShape(50), RoundedCornerShape(12.dp), RoundedCornerShape(8.dp),
    )
}
