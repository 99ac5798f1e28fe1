/*
 * Server side of one child Process. It creates three pipes, starts a copying thread for each
 * stream between the child and its pipe end, and hands the other pipe ends to the caller through
 * binder codes 1 to 7, which RemoteProcess calls. ProcessController keeps these holders and lists
 * them by uid and command.
 */
package roro.stellar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Server side of a remote process: hands the child's streams out as pipes. */
public class RemoteProcessHolder extends Binder implements StellarProcessInterface {
    public static final AppLogger LOGGER = new AppLogger("RemoteProcessHolder");
    public final Process process;
    public final int uid;
    public final String command;
    private final ParcelFileDescriptor in;
    private final ParcelFileDescriptor out;
    private final ParcelFileDescriptor err;
    /**
     * Pump threads in the order stdout, stderr, stdin, and waitFor joins only the first two.
     */
    private final Thread[] pumps = new Thread[3];

    public RemoteProcessHolder(Process process, IBinder client, int uid, String command) {
        this.process = process;
        this.uid = uid;
        this.command = command;
        attachInterface(this, DESCRIPTOR);
        try {
            ParcelFileDescriptor[] stdout = ParcelFileDescriptor.createPipe();
            ParcelFileDescriptor[] stderr = ParcelFileDescriptor.createPipe();
            ParcelFileDescriptor[] stdin = ParcelFileDescriptor.createPipe();
            // createPipe returns the read end at 0 and the write end at 1. The caller gets the
            // read ends of stdout and stderr and the write end of stdin, and the pumps use the
            // opposite ends.
            out = stdout[0];
            err = stderr[0];
            in = stdin[1];
            pumps[0] = pump(process.getInputStream(), new ParcelFileDescriptor.AutoCloseOutputStream(stdout[1]));
            pumps[1] = pump(process.getErrorStream(), new ParcelFileDescriptor.AutoCloseOutputStream(stderr[1]));
            // This pump copies what the caller writes into the child's input. When the caller
            // closes its end, the read loop ends and try-with-resources closes the child's input.
            pumps[2] = pump(new ParcelFileDescriptor.AutoCloseInputStream(stdin[0]), process.getOutputStream());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The process goes when the app that started it dies
        if (client != null) {
            try {
                // The child is destroyed when the client binder dies, and if linking throws
                // because the client is already dead, it is destroyed at once.
                client.linkToDeath(process::destroy, 0);
            } catch (RemoteException e) {
                process.destroy();
            }
        }
    }

    private static Thread pump(InputStream from, OutputStream to) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[8192];
            try (InputStream input = from; OutputStream output = to) {
                int n;
                // read returns -1 at end of stream, which ends the loop, and flushing after each
                // chunk passes output on without waiting for the buffer to fill.
                while ((n = input.read(buffer)) > 0) {
                    output.write(buffer, 0, n);
                    output.flush();
                }
            } catch (IOException e) {
                LOGGER.log(Log.DEBUG, "pump: " + e.getMessage());
            }
        });
        thread.start();
        return thread;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public ParcelFileDescriptor getOutputStream() {
        return in;
    }

    @Override
    public ParcelFileDescriptor getInputStream() {
        return out;
    }

    @Override
    public ParcelFileDescriptor getErrorStream() {
        return err;
    }

    @Override
    public int waitFor() {
        try {
            int code = process.waitFor();
            // Output is fully handed on when the wait returns
            pumps[0].join();
            pumps[1].join();
            return code;
        } catch (InterruptedException e) {
            // An interrupt during the wait or either join reaches the binder caller as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int exitValue() {
        return process.exitValue();
    }

    @Override
    public void destroy() {
        process.destroy();
    }

    @Override
    public boolean alive() {
        return process.isAlive();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 1 || code > 7) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(DESCRIPTOR);
        ParcelFileDescriptor fd = null;
        int result = 0;
        switch (code) {
            case 1: fd = getOutputStream(); break;
            case 2: fd = getInputStream(); break;
            case 3: fd = getErrorStream(); break;
            case 4: result = waitFor(); break;
            case 5: result = exitValue(); break;
            case 6: destroy(); break;
            default: result = alive() ? 1 : 0;
        }
        // For codes 1 to 3, the reply is a presence int followed by the descriptor when there is
        // one. Code 6 writes nothing more, and codes 4, 5 and 7 each write one int, with alive
        // sent as 1 or 0.
        reply.writeNoException();
        if (code <= 3) {
            reply.writeInt(fd != null ? 1 : 0);
            // Flag 0 leaves the server's descriptor open, so the same pipe end can be handed out
            // again on a later call.
            if (fd != null) fd.writeToParcel(reply, 0);
        } else if (code != 6) {
            reply.writeInt(result);
        }
        return true;
    }

}
