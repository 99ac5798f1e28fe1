/*
 * Declares the client app's callback binder and the transaction codes its proxy sends:
 * bindApplication hands over a Bundle, while dispatchRequestPermissionResult returns a permission
 * answer together with its request code.
 */
package roro.stellar;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** com.stellar.server.IStellarApplication: the client app's callback binder. */
public interface StellarApplicationInterface extends IInterface {
    String DESCRIPTOR = "com.stellar.server.IStellarApplication";
    int TRANSACTION_bindApplication = 1;
    int TRANSACTION_dispatchRequestPermissionResult = 2;

    void bindApplication(Bundle data) throws RemoteException;

    void dispatchRequestPermissionResult(int requestCode, Bundle data) throws RemoteException;
}
