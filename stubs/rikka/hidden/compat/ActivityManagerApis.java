// Stand-in for the hidden-API compat library's ActivityManagerApis (not served): starts the activity from the app's context.
package rikka.hidden.compat;

import android.app.ActivityThread;
import android.content.Intent;

public class ActivityManagerApis {
    public static void startActivityNoThrow(Intent intent, String mimeType, int userId) {
        try {
            ActivityThread.currentApplication().startActivity(mimeType == null ? intent : intent.setType(mimeType));
        } catch (Throwable e) {
            android.util.Log.w("ActivityManagerApis", "startActivity", e);
        }
    }
}
