/*
 * Records a dropdown dismissal on its DropdownMenuHelper. It marks the popup dirty, stamps the
 * dismissal time and unchecks the helper's icon.
 */
package roro.stellar;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownMenuHelper owner;

    public DropdownDismissListener(DropdownMenuHelper owner) {
        this.owner = owner;
    }

    @Override // android.widget.AutoCompleteTextView.OnDismissListener
    public final void onDismiss() {
        this.owner.popupDirty = true;
        // Uptime excludes deep sleep, so this stamp can only be compared with other uptimeMillis
        // readings, not with wall-clock time.
        this.owner.dismissedAt = SystemClock.uptimeMillis();
        this.owner.setIconChecked(false);
    }
}
