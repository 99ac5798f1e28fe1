/*
 * Resolves left and right text alignments at class load by searching the Layout.Alignment
 * constants by name.
 */
package roro.stellar;

import android.text.Layout;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextAlignments {
    public static final Layout.Alignment startAlignment;
    public static final Layout.Alignment endAlignment;

    static {
        Layout.Alignment[] values = Layout.Alignment.values();
        Layout.Alignment left = Layout.Alignment.ALIGN_NORMAL;
        // Both start as ALIGN_NORMAL, which stays in place for any name that is not found.
        Layout.Alignment right = left;
        for (Layout.Alignment value : values) {
            if (Intrinsics.areEqual(value.name(), "ALIGN_LEFT")) {
                left = value;
            } else if (Intrinsics.areEqual(value.name(), "ALIGN_RIGHT")) {
                right = value;
            }
        }
        startAlignment = left;
        endAlignment = right;
    }
}
