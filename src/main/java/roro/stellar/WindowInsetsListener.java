/*
 * Callback that takes a view and its window insets and returns insets.
 */
package roro.stellar;

import android.view.View;

public interface WindowInsetsListener {
    androidx.core.view.WindowInsetsCompat onApplyInsets(View view, androidx.core.view.WindowInsetsCompat insets);
}
