/*
 * Deferred work for a PopupListWindow, chosen by mode. Mode 0 flags the dropdown list as pending
 * layout and requests a layout. Any other mode shows the popup again when its attached list has
 * more items than child views.
 */
package roro.stellar;

import android.view.View;

public final class ViewRunnable implements Runnable {
    public final int mode;
    public final PopupListWindow target;

    public ViewRunnable(PopupListWindow target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Nothing happens while the window has no dropdown list.
                PopupListView listView = this.target.dropDownList;
                if (listView != null) {
                    listView.pendingLayout = true;
                    listView.requestLayout();
                    return;
                }
                return;
            default:
                PopupListWindow window = this.target;
                View view = window.dropDownList;
                // More adapter items than child views means some rows are not laid out. The
                // popup's input method mode is set before show() is called again.
                if (view != null && view.isAttachedToWindow() && window.dropDownList.getCount() > window.dropDownList.getChildCount() && window.dropDownList.getChildCount() <= Integer.MAX_VALUE) {
                    window.popup.setInputMethodMode(2);
                    window.show();
                    return;
                }
                return;
        }
    }
}
