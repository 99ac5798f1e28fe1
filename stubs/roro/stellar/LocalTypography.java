// Invented name for androidx.compose.material3.TypographyKt (LocalTypography).
package roro.stellar;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocal;

public final class LocalTypography {
    public static final CompositionLocal<Typography> key = TypographyKt.getLocalTypography();
}
