/*
 * Binder-side base for the user service callback: subclasses implement connected and died, and
 * onTransact turns codes 1 and 2 back into those calls. asInterface returns the local object or an
 * anonymous proxy that sends the same codes one-way, writing the service binder only for
 * connected.
 */
package roro.stellar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class UserServiceCallbackStub extends Binder implements UserServiceCallback {
    public UserServiceCallbackStub() {
        // Registering this object lets queryLocalInterface find it in-process, so asInterface
        // hands back the object itself instead of a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    public static UserServiceCallback asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof UserServiceCallback) return (UserServiceCallback) local;
        return new UserServiceCallback() {
            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void connected(IBinder service) throws RemoteException {
                send(1, service);
            }

            @Override
            public void died() throws RemoteException {
                send(2, null);
            }

            private void send(int code, IBinder service) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only connected carries a payload; died sends the token alone.
                    if (code == 1) data.writeStrongBinder(service);
                    binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        };
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Every other code, including the framework's own transactions, goes to Binder's default
        // handling.
        if (code != 1 && code != 2) return super.onTransact(code, data, reply, flags);
        // Checks the interface token before any argument is read.
        data.enforceInterface(DESCRIPTOR);
        if (code == 1) connected(data.readStrongBinder());
        else died();
        return true;
    }
}
