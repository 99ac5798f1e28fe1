package roro.stellar.server.shizuku;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuApplication;
import moe.shizuku.server.IShizukuService;
import moe.shizuku.server.IShizukuServiceConnection;
import rikka.shizuku.ShizukuApiConstants;
import roro.stellar.server.StellarService;
import roro.stellar.server.util.OsUtils;

/**
 * The binder that apps of the compat API get in compat mode, over the server's own service. A client
 * attaches and checks its permission, answered from the server's records ("shizuku" flag: 1 allowed,
 * 2 denied); what the server has no part for is not supported.
 */
public final class ShizukuServiceIntercept extends IShizukuService.Stub {
    public static final String PERMISSION = "shizuku";
    private final StellarService service;

    public ShizukuServiceIntercept(StellarService service) {
        this.service = service;
    }

    private int flag() {
        return service.configManager.getFlag(Binder.getCallingUid(), PERMISSION);
    }

    @Override
    public int getVersion() {
        return ShizukuApiConstants.SERVER_VERSION;
    }

    @Override
    public int getUid() {
        return service.getUid();
    }

    @Override
    public int checkPermission(String permission) {
        return service.checkPermission(permission);
    }

    /** The server itself, or an app whose stored flag allows it. */
    @Override
    public boolean checkSelfPermission() {
        return Binder.getCallingUid() == OsUtils.uid || Binder.getCallingPid() == OsUtils.pid || flag() == 1;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale() {
        return flag() == 2;
    }

    /** The client's answer tells it the server and whether it is allowed. */
    @Override
    public void attachApplication(IShizukuApplication application, Bundle args) {
        if (application == null || args == null) return;
        Bundle reply = new Bundle();
        reply.putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_UID, OsUtils.uid);
        reply.putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_VERSION, ShizukuApiConstants.SERVER_VERSION);
        reply.putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_PATCH_VERSION, ShizukuApiConstants.SERVER_PATCH_VERSION);
        reply.putString(ShizukuApiConstants.BIND_APPLICATION_SERVER_SECONTEXT, OsUtils.sELinuxContext);
        reply.putBoolean(ShizukuApiConstants.BIND_APPLICATION_PERMISSION_GRANTED, checkSelfPermission());
        reply.putBoolean(ShizukuApiConstants.BIND_APPLICATION_SHOULD_SHOW_REQUEST_PERMISSION_RATIONALE,
                shouldShowRequestPermissionRationale());
        try {
            application.bindApplication(reply);
        } catch (Throwable e) {
            StellarService.LOGGER.error(e, "bindApplication");
        }
    }

    @Override
    public void exit() {
        service.exit();
    }

    @Override
    public void attachUserService(IBinder binder, Bundle options) {
        service.attachUserService(binder, options);
    }

    @Override
    public IRemoteProcess newProcess(String[] cmd, String[] env, String dir) {
        throw new UnsupportedOperationException("newProcess");
    }

    @Override
    public String getSELinuxContext() {
        throw new UnsupportedOperationException("getSELinuxContext");
    }

    @Override
    public String getSystemProperty(String name, String defaultValue) {
        throw new UnsupportedOperationException("getSystemProperty");
    }

    @Override
    public void setSystemProperty(String name, String value) {
        throw new UnsupportedOperationException("setSystemProperty");
    }

    @Override
    public int addUserService(IShizukuServiceConnection connection, Bundle args) {
        throw new UnsupportedOperationException("addUserService");
    }

    @Override
    public int removeUserService(IShizukuServiceConnection connection, Bundle args) {
        throw new UnsupportedOperationException("removeUserService");
    }

    @Override
    public void requestPermission(int requestCode) {
        throw new UnsupportedOperationException("requestPermission");
    }

    @Override
    public void dispatchPackageChanged(Intent intent) {
        throw new UnsupportedOperationException("dispatchPackageChanged");
    }

    @Override
    public boolean isHidden(int uid) {
        throw new UnsupportedOperationException("isHidden");
    }

    @Override
    public void dispatchPermissionConfirmationResult(int requestUid, int requestPid, int requestCode, Bundle data) {
        throw new UnsupportedOperationException("dispatchPermissionConfirmationResult");
    }

    @Override
    public int getFlagsForUid(int uid, int mask) {
        throw new UnsupportedOperationException("getFlagsForUid");
    }

    @Override
    public void updateFlagsForUid(int uid, int mask, int value) {
        throw new UnsupportedOperationException("updateFlagsForUid");
    }
}
