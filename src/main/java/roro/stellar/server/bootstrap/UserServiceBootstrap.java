package roro.stellar.server.bootstrap;

import android.app.ActivityThread;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import com.stellar.api.BinderContainer;
import roro.stellar.CompatHelper;
import roro.stellar.ServiceManager;
import roro.stellar.UserServiceManager;
import roro.stellar.manager.StellarBinderProvider;
import roro.stellar.server.StellarService;

/**
 * A user service's process, run by app_process with the token, the app's package and the service's class:
 * creates the service (a Binder) from the app's code and attaches it to the server (code 203).
 */
public final class UserServiceBootstrap {
    public static void main(String[] args) throws Exception {
        if (Looper.getMainLooper() == null) Looper.prepareMainLooper();
        Context context = ActivityThread.currentApplication();
        if (context == null) context = ActivityThread.systemMain().getSystemContext();
        Context app = context.createPackageContext(args[1], Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        IBinder service = (IBinder) app.getClassLoader().loadClass(args[2]).getDeclaredConstructor().newInstance();

        // The server's binder, from the manager's provider that the server handed it to
        Bundle result = context.getContentResolver().call(Uri.parse("content://" + StellarService.MANAGER_PACKAGE + ".stellar"),
                "getBinder", null, null);
        if (result == null) throw new IllegalStateException("the manager holds no binder of the server");
        result.setClassLoader(BinderContainer.class.getClassLoader());
        IBinder server = ((BinderContainer) CompatHelper.getParcelableExtra(StellarBinderProvider.EXTRA_BINDER, result)).binder;

        Bundle options = new Bundle();
        options.putString(UserServiceManager.ARG_TOKEN, args[0]);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ServiceManager.DESCRIPTOR);
            data.writeStrongBinder(service);
            data.writeInt(1);
            options.writeToParcel(data, 0);
            server.transact(203, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
        if (Looper.myLooper() == null) Looper.prepare();
        Looper.loop();
    }
}
