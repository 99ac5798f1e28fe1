/*
 * A java.lang.Process backed by a StellarProcessInterface binder. Every method forwards to the
 * remote side, and any RemoteException is rethrown as IllegalStateException. Each stream is
 * wrapped from the file descriptor the remote returns on first use and then cached, so repeated
 * calls return the same stream object.
 */
package roro.stellar;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import java.io.InputStream;
import java.io.OutputStream;

/** The manager's view of a process the server runs (codes 8 and 501). */
public final class RemoteProcess extends Process {
    private final StellarProcessInterface remote;
    private OutputStream os;
    private InputStream is;
    private InputStream es;

    public RemoteProcess(StellarProcessInterface remote) {
        this.remote = remote;
    }

    @Override
    public synchronized OutputStream getOutputStream() {
        // Being synchronized keeps two threads from both fetching and wrapping a descriptor, and
        // the AutoClose wrapper closes the descriptor when the stream is closed.
        if (os == null) os = new ParcelFileDescriptor.AutoCloseOutputStream(call(remote::getOutputStream));
        return os;
    }

    @Override
    public synchronized InputStream getInputStream() {
        if (is == null) is = new ParcelFileDescriptor.AutoCloseInputStream(call(remote::getInputStream));
        return is;
    }

    @Override
    public synchronized InputStream getErrorStream() {
        if (es == null) es = new ParcelFileDescriptor.AutoCloseInputStream(call(remote::getErrorStream));
        return es;
    }

    @Override
    public int waitFor() {
        // Blocks in the binder call until the remote side returns the exit code.
        return call(remote::waitFor);
    }

    @Override
    public int exitValue() {
        return call(remote::exitValue);
    }

    @Override
    public void destroy() {
        call(() -> {
            remote.destroy();
            return null;
        });
    }

    public boolean alive() {
        return call(remote::alive);
    }

    private interface RemoteCall<T> {
        T run() throws RemoteException;
    }

    private static <T> T call(RemoteCall<T> call) {
        try {
            return call.run();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
