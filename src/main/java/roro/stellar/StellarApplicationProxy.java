/*
 * Client-side proxy for an app's callback binder: each call packs its arguments and sends them
 * one-way, so the caller never waits for the app. The remote field must be set before any call.
 */
package roro.stellar;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class StellarApplicationProxy implements StellarApplicationInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * The request code goes first when given; a null bundle is written as 0, a non-null one as 1
     * followed by its contents.
     */
    private void send(int code, Integer requestCode, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (requestCode != null) data.writeInt(requestCode);
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // One-way with a null reply parcel, so nothing can come back from the app, not even an
            // exception.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void bindApplication(Bundle data) throws RemoteException {
        send(TRANSACTION_bindApplication, null, data);
    }

    @Override
    public void dispatchRequestPermissionResult(int requestCode, Bundle data) throws RemoteException {
        send(TRANSACTION_dispatchRequestPermissionResult, requestCode, data);
    }
}
