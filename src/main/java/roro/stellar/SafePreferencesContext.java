/*
 * Wraps a Context so that a failing getSharedPreferences returns a new InMemoryPreferences instead
 * of throwing IllegalStateException.
 */
package roro.stellar;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

public final class SafePreferencesContext extends ContextWrapper {
    @Override
    public final SharedPreferences getSharedPreferences(String name, int mode) {
        try {
            return super.getSharedPreferences(name, mode);
        } catch (IllegalStateException e) {
            // Each failure yields a separate instance, so writes are not shared between calls.
            return new InMemoryPreferences();
        }
    }

    public SafePreferencesContext(Context base) {
        super(base);
    }
}
