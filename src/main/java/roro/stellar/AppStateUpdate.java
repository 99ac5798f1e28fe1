package roro.stellar;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block of the apps list's toggle: the app's permission flag goes to the server (1 allowed, 2 denied); a
 * compat-API app also gets its runtime permission granted or revoked by the server.
 */
public final class AppStateUpdate implements Function2<Object, Continuation<? super kotlin.Unit>, Object> {
    public final Context context;
    public final AppEntry app;
    public final boolean enabled;

    public AppStateUpdate(Context context, AppEntry app, boolean enabled, Continuation continuation) {
        this.context = context;
        this.app = app;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super kotlin.Unit> continuation) {
        String permission = PackageUtils.getPermissionMode(app.app) == 2 ? "shizuku" : "stellar";
        ServiceManager.setPermissionFlags(app.app.applicationInfo.uid, permission, enabled ? 1 : 2);
        if (permission.equals("shizuku")) {
            int userId = app.app.applicationInfo.uid / 100000;
            if (enabled) ServiceManager.grantRuntimePermission(app.packageName, PackageUtils.COMPAT_API_PERMISSION, userId);
            else ServiceManager.revokeRuntimePermission(app.packageName, PackageUtils.COMPAT_API_PERMISSION, userId);
        }
        return Unit.INSTANCE;
    }
}
