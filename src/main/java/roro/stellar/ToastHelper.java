package roro.stellar;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    /** Shows the string resource resId from resources as a toast in context. */
    public static void show(Context resources, int resId, Context context, int duration) {
        Toast.makeText(context, resources.getString(resId), duration).show();
    }
}
