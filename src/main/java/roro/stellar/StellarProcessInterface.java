/*
 * Describes a process running in the server through its binder: its three pipes, waiting, exit
 * value, killing and liveness. asInterface returns the local object when the binder lives in this
 * process and otherwise wraps it in Proxy. Proxy turns each method into one synchronous
 * transaction with a fixed code and reads the result from the reply.
 */
package roro.stellar;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/** com.stellar.server.IRemoteProcess: a process the server started, seen through its binder. */
public interface StellarProcessInterface extends IInterface {
    String DESCRIPTOR = "com.stellar.server.IRemoteProcess";

    ParcelFileDescriptor getOutputStream() throws RemoteException;

    ParcelFileDescriptor getInputStream() throws RemoteException;

    ParcelFileDescriptor getErrorStream() throws RemoteException;

    int waitFor() throws RemoteException;

    int exitValue() throws RemoteException;

    void destroy() throws RemoteException;

    boolean alive() throws RemoteException;

    static StellarProcessInterface asInterface(IBinder binder) {
        // A null binder gives null rather than a proxy.
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof StellarProcessInterface) return (StellarProcessInterface) local;
        return new Proxy(binder);
    }

    final class Proxy implements StellarProcessInterface {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * Returns the reply still open, and the caller must recycle it; when transact or
         * readException throws, the reply is recycled here before rethrowing, so callers recycle
         * only after success. readException rethrows an error the server wrote.
         */
        private Parcel call(int code) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(code, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException | RemoteException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        }

        private ParcelFileDescriptor readFd(int code) throws RemoteException {
            Parcel reply = call(code);
            try {
                // A 0 flag means the server sent no descriptor and gives null; any other value is
                // followed by the parcelled descriptor.
                return reply.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
            }
        }

        private int readInt(int code) throws RemoteException {
            Parcel reply = call(code);
            try {
                return reply.readInt();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public ParcelFileDescriptor getOutputStream() throws RemoteException {
            return readFd(1);
        }

        @Override
        public ParcelFileDescriptor getInputStream() throws RemoteException {
            return readFd(2);
        }

        @Override
        public ParcelFileDescriptor getErrorStream() throws RemoteException {
            return readFd(3);
        }

        @Override
        public int waitFor() throws RemoteException {
            // Flags 0 make the transaction synchronous, so this blocks the calling thread until
            // the server replies.
            return readInt(4);
        }

        @Override
        public int exitValue() throws RemoteException {
            return readInt(5);
        }

        @Override
        public void destroy() throws RemoteException {
            // Nothing is read from the reply, but it still has to be recycled.
            call(6).recycle();
        }

        @Override
        public boolean alive() throws RemoteException {
            // Any nonzero int counts as alive.
            return readInt(7) != 0;
        }
    }
}
