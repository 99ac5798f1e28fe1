package roro.stellar;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** com.stellar.server.IUserServiceCallback: told when a user service is up or gone. */
public interface UserServiceCallback extends IInterface {
    String DESCRIPTOR = "com.stellar.server.IUserServiceCallback";

    void connected(IBinder service) throws RemoteException;

    void died() throws RemoteException;
}
