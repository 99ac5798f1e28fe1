package roro.stellar

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The app's shapes: cards, icon boxes and buttons. */
class ShapeSet(@JvmField val cardShape: Shape, @JvmField val iconShape: Shape, @JvmField val buttonShape: Shape)

object ShapeDefaults {
    @JvmField val shapes = ShapeSet(RoundedCornerShape(24.dp), RoundedCornerShape(20.dp), RoundedCornerShape(12.dp))
}
