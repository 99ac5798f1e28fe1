package roro.stellar;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The manager's own callback binder, attached to the server (code 18) so that the server knows the
 * manager and watches it. The server's reply (uid, version, context) is what ServiceManager already reads.
 */
public final class ManagerApplicationBinder extends Binder implements StellarApplicationInterface {
    public Bundle reply;

    public ManagerApplicationBinder() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void bindApplication(Bundle data) {
        reply = data;
    }

    @Override
    public void dispatchRequestPermissionResult(int requestCode, Bundle data) {
        // The manager asks for no permission of its own.
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_bindApplication && code != TRANSACTION_dispatchRequestPermissionResult) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int requestCode = code == TRANSACTION_dispatchRequestPermissionResult ? data.readInt() : 0;
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        if (code == TRANSACTION_bindApplication) bindApplication(bundle);
        else dispatchRequestPermissionResult(requestCode, bundle);
        return true;
    }
}
