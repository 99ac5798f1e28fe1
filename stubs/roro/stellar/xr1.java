// R8 name for a material-icons getter; which icon is not known, so it gives Icons.Filled.Info.
package roro.stellar;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class xr1 {
    public static ImageVector v() {
        return InfoKt.getInfo(Icons.Filled.INSTANCE);
    }
}
