// Invented name for androidx.compose.foundation.layout.Arrangement (spacedBy in dp).
package roro.stellar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object Arrangements {
    @JvmStatic fun spacedBy(space: Float) = Arrangement.spacedBy(space.dp)
}
