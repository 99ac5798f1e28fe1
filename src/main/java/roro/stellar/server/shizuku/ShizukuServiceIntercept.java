/*
 * Adapts the compat API's IShizukuService to StellarService. Each call either forwards to the
 * service's public parts or is answered from its config and client records. Clients call
 * attachApplication first, which registers them in the ClientManager so later permission results
 * reach them and their binder can be tied to processes they start. Calls that need permission go
 * through enforce, which uses checkSelfPermission, and the compat manager's calls throw
 * UnsupportedOperationException.
 */
package roro.stellar.server.shizuku;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemProperties;
import java.util.concurrent.TimeUnit;
import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuApplication;
import moe.shizuku.server.IShizukuService;
import moe.shizuku.server.IShizukuServiceConnection;
import rikka.shizuku.ShizukuApiConstants;
import roro.stellar.CallerInfo;
import roro.stellar.ClientRecord;
import roro.stellar.RemoteProcessHolder;
import roro.stellar.ServiceManager;
import roro.stellar.StellarApplicationInterface;
import roro.stellar.UserServiceCallback;
import roro.stellar.UserServiceManager;
import roro.stellar.UserServiceRecord;
import roro.stellar.server.StellarService;
import roro.stellar.server.util.OsUtils;

/**
 * The binder that apps of the compat API get in compat mode, over the server's own service. A client
 * attaches as one of the server's clients and checks its permission, answered from the server's records
 * ("shizuku" flag: 1 allowed, 2 denied, else what the client was allowed this time); an allowed client's
 * calls go to the server's parts. The compat manager's own calls are not supported.
 */
public final class ShizukuServiceIntercept extends IShizukuService.Stub {
    /**
     * The name under which compat answers are stored in the config and checked by the enforcer.
     */
    public static final String PERMISSION = "shizuku";
    private final StellarService service;

    public ShizukuServiceIntercept(StellarService service) {
        this.service = service;
    }

    /**
     * Reads the calling uid, so it must run on the binder thread of the current call.
     */
    private int flag() {
        return service.configManager.getFlag(Binder.getCallingUid(), PERMISSION);
    }

    @Override
    public int getVersion() {
        // Reports the compat API's server version, not StellarService.VERSION.
        return ShizukuApiConstants.SERVER_VERSION;
    }

    @Override
    public int getUid() {
        return service.getUid();
    }

    @Override
    public int checkPermission(String permission) {
        // Answers for the server's own uid, not for the caller.
        return service.checkPermission(permission);
    }

    /** The server itself, or an app that the user allowed. */
    @Override
    public boolean checkSelfPermission() {
        // A call from inside the server process passes by uid or by pid; any other caller needs
        // the "shizuku" permission allowed for its uid and pid.
        return Binder.getCallingUid() == OsUtils.uid || Binder.getCallingPid() == OsUtils.pid
                || service.managerEnforcer.isAllowed(new CallerInfo(Binder.getCallingUid(), Binder.getCallingPid()), PERMISSION);
    }

    private void enforce(String op) {
        if (!checkSelfPermission()) {
            // The message names the operation and the caller's pid and uid.
            throw new SecurityException("Permission Denial: " + op + " from pid=" + Binder.getCallingPid() + ", uid="
                    + Binder.getCallingUid() + " is not allowed");
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale() {
        // True only for a stored denial; flag 0 or 1 gives false.
        return flag() == 2;
    }

    /** The client's answer tells it the server and whether it is allowed. */
    @Override
    public void attachApplication(IShizukuApplication application, Bundle args) {
        // Missing arguments return at once: no reply, and no client record.
        if (application == null || args == null) return;
        Bundle reply = new Bundle();
        reply.putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_UID, OsUtils.uid);
        reply.putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_VERSION, ShizukuApiConstants.SERVER_VERSION);
        reply.putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_PATCH_VERSION, ShizukuApiConstants.SERVER_PATCH_VERSION);
        reply.putString(ShizukuApiConstants.BIND_APPLICATION_SERVER_SECONTEXT, OsUtils.sELinuxContext);
        // Computed at attach time, so the reply reflects the stored answers as they stand now.
        reply.putBoolean(ShizukuApiConstants.BIND_APPLICATION_PERMISSION_GRANTED, checkSelfPermission());
        reply.putBoolean(ShizukuApiConstants.BIND_APPLICATION_SHOULD_SHOW_REQUEST_PERMISSION_RATIONALE,
                shouldShowRequestPermissionRationale());
        // One of the server's clients: permission results reach it under the compat API's keys
        if (service.clientManager.findClient(Binder.getCallingUid(), Binder.getCallingPid()) == null) service.clientManager.addClient(Binder.getCallingUid(), Binder.getCallingPid(), new StellarApplicationInterface() {
            @Override
            public IBinder asBinder() {
                return application.asBinder();
            }

            @Override
            public void bindApplication(Bundle data) throws RemoteException {
                application.bindApplication(data);
            }

            @Override
            public void dispatchRequestPermissionResult(int requestCode, Bundle data) throws RemoteException {
                // Only the allowed and one-time answers are passed on under the compat keys; the
                // permission name is dropped.
                Bundle result = new Bundle();
                result.putBoolean(ShizukuApiConstants.REQUEST_PERMISSION_REPLY_ALLOWED,
                        data.getBoolean("stellar:request-permission-reply-allowed"));
                result.putBoolean(ShizukuApiConstants.REQUEST_PERMISSION_REPLY_IS_ONETIME,
                        data.getBoolean("stellar:request-permission-reply-is-onetime"));
                application.dispatchRequestPermissionResult(requestCode, result);
            }
        }, args.getString(ShizukuApiConstants.ATTACH_APPLICATION_PACKAGE_NAME),
                args.getInt(ShizukuApiConstants.ATTACH_APPLICATION_API_VERSION, -1));
        try {
            // A failed delivery is logged, not thrown, and the client stays registered.
            application.bindApplication(reply);
        } catch (Throwable e) {
            StellarService.LOGGER.error(e, "bindApplication");
        }
    }

    @Override
    public void exit() {
        // Forwards with no permission check of its own.
        service.exit();
    }

    @Override
    public void attachUserService(IBinder binder, Bundle options) {
        // Forwards to the user service manager with no permission check here.
        service.attachUserService(binder, options);
    }

    /** Code 8's process start, handed out as the compat API's remote process. */
    @Override
    public IRemoteProcess newProcess(String[] cmd, String[] env, String dir) {
        // The client binder is null when the caller never attached.
        enforce("newProcess");
        ClientRecord client = service.clientManager.findClient(Binder.getCallingUid(), Binder.getCallingPid());
        RemoteProcessHolder holder = service.startProcess(Binder.getCallingUid(),
                client == null ? null : client.application.asBinder(), cmd, env, dir);
        // Each method forwards to the holder, so the process stays in the server's process list.
        return new IRemoteProcess.Stub() {
            @Override
            public ParcelFileDescriptor getOutputStream() {
                return holder.getOutputStream();
            }

            @Override
            public ParcelFileDescriptor getInputStream() {
                return holder.getInputStream();
            }

            @Override
            public ParcelFileDescriptor getErrorStream() {
                return holder.getErrorStream();
            }

            @Override
            public int waitFor() {
                return holder.waitFor();
            }

            @Override
            public int exitValue() {
                return holder.exitValue();
            }

            @Override
            public void destroy() {
                holder.destroy();
            }

            @Override
            public boolean alive() {
                return holder.alive();
            }

            @Override
            public boolean waitForTimeout(long timeout, String unit) {
                try {
                    // The unit must be a TimeUnit constant name such as "SECONDS"; any other
                    // string makes valueOf throw IllegalArgumentException.
                    return holder.process.waitFor(timeout, TimeUnit.valueOf(unit));
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    /** What codes 9, 10 and 11 do. */
    @Override
    public String getSELinuxContext() {
        enforce("getSELinuxContext");
        return OsUtils.sELinuxContext;
    }

    @Override
    public String getSystemProperty(String name, String defaultValue) {
        enforce("getSystemProperty");
        try {
            // A null name or default is replaced with the empty string.
            return SystemProperties.get(name == null ? "" : name, defaultValue == null ? "" : defaultValue);
        } catch (Throwable e) {
            // Any failure, including an unchecked one, goes back to the caller as an
            // IllegalStateException carrying its message.
            throw new IllegalStateException(e.getMessage());
        }
    }

    @Override
    public void setSystemProperty(String name, String value) {
        enforce("setSystemProperty");
        try {
            SystemProperties.set(name == null ? "" : name, value == null ? "" : value);
        } catch (Throwable e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** The server's user services, named by the compat API's tag, else its component. */
    private static Bundle userServiceOptions(Bundle args) {
        // When there is no component, null is stored under ARG_COMPONENT.
        ComponentName component = args.getParcelable(ShizukuApiConstants.USER_SERVICE_ARG_COMPONENT, ComponentName.class);
        Bundle options = new Bundle();
        options.putString(UserServiceManager.ARG_TAG, args.getString(ShizukuApiConstants.USER_SERVICE_ARG_TAG));
        options.putString(UserServiceManager.ARG_COMPONENT, component == null ? null : component.flattenToString());
        return options;
    }

    private UserServiceManager userServices() {
        return service.core.components.userServiceController.manager;
    }

    @Override
    public int addUserService(IShizukuServiceConnection connection, Bundle args) {
        enforce("addUserService");
        // The service is started for the caller's uid, and the callback forwards connection and
        // death to the client's connection; 0 is returned whatever happens.
        userServices().startUserService(Binder.getCallingUid(), userServiceOptions(args), new UserServiceCallback() {
            @Override
            public IBinder asBinder() {
                return connection.asBinder();
            }

            @Override
            public void connected(IBinder binder) throws RemoteException {
                connection.connected(binder);
            }

            @Override
            public void died() throws RemoteException {
                connection.died();
            }
        });
        return 0;
    }

    /** Only a removal ends the service (as code 202); an unbind leaves it running. */
    @Override
    public int removeUserService(IShizukuServiceConnection connection, Bundle args) {
        enforce("removeUserService");
        // When the remove flag is false, nothing happens.
        if (args.getBoolean(ShizukuApiConstants.USER_SERVICE_ARG_REMOVE)) {
            Bundle options = userServiceOptions(args);
            // A null tag falls back to the component name; for example, tag null and component
            // "pkg/.Svc" looks up "pkg/.Svc".
            String name = options.getString(UserServiceManager.ARG_TAG, options.getString(UserServiceManager.ARG_COMPONENT));
            UserServiceRecord record = name == null ? null : userServices().userServiceRecords.get(name);
            if (record != null) record.destroy(false);
        }
        return 0;
    }

    /** Code 113's path for "shizuku": the stored answer, or the manager's prompt. */
    @Override
    public void requestPermission(int requestCode) {
        // The call goes to the local service on this thread, so code 113 sees the same calling uid
        // and pid as this call.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ServiceManager.DESCRIPTOR);
            data.writeString(PERMISSION);
            data.writeInt(requestCode);
            service.transact(113, data, reply, 0);
            // Rethrows here any exception that the service wrote into the reply.
            reply.readException();
        } catch (RemoteException e) {
            // The RemoteException is wrapped, since this method declares no checked exception.
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public void dispatchPackageChanged(Intent intent) {
        // Calls from the compat manager are not supported and always throw.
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
