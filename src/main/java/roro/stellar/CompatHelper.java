/*
 * Thin static wrappers over typed Bundle reads, two AccessibilityNodeInfo queries and the view
 * back-invocation dispatcher. The back-callback pair looks up the dispatcher from the host view on
 * each call. Each call silently does nothing when the callback is null or no dispatcher is found,
 * so registering and unregistering need the same callback instance.
 */
package roro.stellar;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

public abstract class CompatHelper {
    public static Object getParcelableExtra(String key, Bundle bundle) {
        // Reads with the class-typed getParcelable overload bound to BinderContainer, then hands
        // the result back as a plain Object for callers to cast.
        return bundle.getParcelable(key, com.stellar.api.BinderContainer.class);
    }

    public static ArrayList getParcelableArrayListCompat(Bundle bundle, String key, Class clz) {
        return bundle.getParcelableArrayList(key, clz);
    }

    public static String getUniqueIdCompat(AccessibilityNodeInfo node) {
        return node.getUniqueId();
    }

    public static boolean isTextSelectableCompat(AccessibilityNodeInfo node) {
        return node.isTextSelectable();
    }

    public static final void registerBackCallback(android.view.View host, android.window.OnBackInvokedCallback callback) {
        if (callback != null) {
            OnBackInvokedDispatcher dispatcher = host.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                // PRIORITY_OVERLAY: this callback runs ahead of default-priority ones.
                dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
            }
        }
    }

    public static final void unregisterBackCallback(android.view.View host, android.window.OnBackInvokedCallback callback) {
        if (callback != null) {
            OnBackInvokedDispatcher dispatcher = host.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback(callback);
            }
        }
    }
}
