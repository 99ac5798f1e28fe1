// Invented name for androidx.collection.ArraySet<WeakReference<AppCompatDelegate>>.
package roro.stellar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Keeps duplicate entries, which an ArraySet drops.
 */
public final class WeakRefSet extends ArrayList<WeakReference<Object>> {
}
