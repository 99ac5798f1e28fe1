/*
 * Holds the single binder to the server in static state and turns each server request into a
 * Parcel transaction. onBinderReceived swaps the binder, links a death recipient that feeds null
 * back into it, reads the server's version and uid, and then posts every registered received or
 * dead listener on its own handler or the main looper. Each query goes through call, which writes
 * the interface token, lets a writer add arguments, transacts on the current binder, rethrows any
 * exception the server wrote and lets a reader decode the reply. exit and
 * dispatchPermissionConfirmationResult instead send one-way transactions that carry no reply.
 */
package roro.stellar;

import android.os.Handler;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.ArrayList;

/** The manager's client of the server binder. */
public final class ServiceManager {
    /**
     * Interface token written at the head of every transaction sent from this class.
     */
    public static final String DESCRIPTOR = "com.stellar.server.IStellarService";
    /**
     * Guards both listener lists; dispatch only copies under it, so callbacks run without the lock
     * held.
     */
    public static final Object LISTENER_LOCK = new Object();
    public static final ArrayList<ListenerRecord> binderReceivedListeners = new ArrayList<>();
    public static final ArrayList<ListenerRecord> binderDeadListeners = new ArrayList<>();
    /**
     * Handler used for listener records registered without one, so those callbacks run on the main
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read without a lock; readers copy it into a local first so a concurrent swap to null cannot
     * hit them between the check and the use.
     */
    public static IBinder binder;
    public static boolean binderReady;
    /**
     * Both stay -1 until a binder answers, and go back to -1 when the binder dies.
     */
    public static int serverUid = -1;
    public static int serverVersion = -1;

    /**
     * Runs on a binder thread when the server dies: marks the binder not ready, then passes null
     * to onBinderReceived so the dead listeners fire.
     */
    private static final IBinder.DeathRecipient DEATH_RECIPIENT = () -> {
        binderReady = false;
        onBinderReceived(null);
    };

    /** Called by the manager's provider with the binder the server sent (null when it died). */
    public static void onBinderReceived(IBinder newBinder) {
        // Receiving the same binder again, or null twice, does nothing, so listeners are not
        // dispatched twice for one event.
        if (binder == newBinder) return;
        if (binder != null) {
            try {
                // Failures are ignored because the old binder may already be dead when this runs.
                binder.unlinkToDeath(DEATH_RECIPIENT, 0);
            } catch (Throwable ignored) {
            }
        }
        // Null means the server is gone: state returns to its defaults and only the dead listeners
        // are told.
        if (newBinder == null) {
            binder = null;
            binderReady = false;
            serverUid = -1;
            serverVersion = -1;
            dispatch(binderDeadListeners, false);
            return;
        }
        // Must be set before getVersion and getUid, since both transact through the stored binder.
        binder = newBinder;
        // If linking or either query throws, the failure is swallowed: version and uid keep their
        // earlier values (-1 after a death) and the binder is still marked ready.
        try {
            newBinder.linkToDeath(DEATH_RECIPIENT, 0);
            serverVersion = getVersion();
            serverUid = getUid();
        } catch (Throwable ignored) {
        }
        binderReady = true;
        dispatch(binderReceivedListeners, true);
    }

    /**
     * Posts from a snapshot copy, so a listener that adds or removes listeners while running does
     * not disturb this loop.
     */
    private static void dispatch(ArrayList<ListenerRecord> list, boolean received) {
        ArrayList<ListenerRecord> records;
        synchronized (LISTENER_LOCK) {
            records = new ArrayList<>(list);
        }
        for (ListenerRecord record : records) post(record, received);
    }

    private static void post(ListenerRecord record, boolean received) {
        // Each record's own handler wins; the main-thread handler is the fallback.
        Handler handler = record.handler != null ? record.handler : mainHandler;
        if (received) {
            // The received flag decides the cast: records from the received list hold a
            // BinderReceiver, those from the dead list a BinderDeadListener, so a record in the
            // wrong list would throw ClassCastException.
            handler.post(new BinderReceivedRunnable((BinderReceiver) record.callback, 0));
        } else {
            handler.post(((BinderDeadListener) record.callback)::onBinderDead);
        }
    }

    /**
     * The record is stored before the sticky post, so a sticky listener also hears every later
     * binder.
     */
    public static void addBinderReceivedListener(BinderReceiver listener, boolean sticky, Handler handler) {
        ListenerRecord record = new ListenerRecord(listener, handler);
        synchronized (LISTENER_LOCK) {
            binderReceivedListeners.add(record);
        }
        // A sticky listener hears at once of a binder already received
        if (sticky && binderReady) post(record, true);
    }

    /**
     * Matches by identity and removes every record of that listener, including duplicates added
     * more than once.
     */
    public static void removeBinderReceivedListener(BinderReceiver listener) {
        synchronized (LISTENER_LOCK) {
            binderReceivedListeners.removeIf(record -> record.callback == listener);
        }
    }

    public static void addBinderDeadListener(BinderDeadListener listener, Handler handler) {
        synchronized (LISTENER_LOCK) {
            binderDeadListeners.add(new ListenerRecord(listener, handler));
        }
    }

    public static void removeBinderDeadListener(BinderDeadListener listener) {
        synchronized (LISTENER_LOCK) {
            binderDeadListeners.removeIf(record -> record.callback == listener);
        }
    }

    /**
     * False when no binder has been received; otherwise asks the remote side to answer a ping.
     */
    public static boolean pingBinder() {
        IBinder b = binder;
        return b != null && b.pingBinder();
    }

    /**
     * Unlike pingBinder this sends nothing and only reports the local view of the binder's
     * liveness.
     */
    public static boolean isBinderAlive() {
        IBinder b = binder;
        return b != null && b.isBinderAlive();
    }

    /**
     * Same answer as pingBinder.
     */
    public static boolean isAvailable() {
        return pingBinder();
    }

    /**
     * Every call path goes through here, so using the client before a binder arrives throws
     * IllegalStateException instead of a NullPointerException.
     */
    private static IBinder requireBinder() {
        IBinder b = binder;
        if (b == null) throw new IllegalStateException("binder haven't been received");
        return b;
    }

    private interface Writer {
        void write(Parcel data);
    }

    private interface Reader<T> {
        T read(Parcel reply);
    }

    /**
     * RemoteException is wrapped in a RuntimeException, readException rethrows an error the server
     * wrote into the reply, and both parcels are recycled whatever happens; with a null reader the
     * result is null.
     */
    private static <T> T call(int code, Writer writer, Reader<T> reader) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (writer != null) writer.write(data);
            requireBinder().transact(code, data, reply, 0);
            reply.readException();
            return reader == null ? null : reader.read(reply);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * The reader yields an Integer that is unboxed on return.
     */
    public static int getVersion() {
        return call(3, null, Parcel::readInt);
    }

    public static int getUid() {
        return call(4, null, Parcel::readInt);
    }

    /**
     * Returns the boxed Integer read from the reply.
     */
    public static Integer checkRemotePermission(int uid, String permission) {
        return call(106, data -> {
            data.writeInt(uid);
            data.writeString(permission);
        }, Parcel::readInt);
    }
    /**
     * With a null reader the reply is only checked for a server exception.
     */
    public static void setPermissionFlags(int uid, String permission, int flags) {
        call(107, data -> {
            data.writeInt(uid);
            data.writeString(permission);
            data.writeInt(flags);
        }, null);
    }

    public static void grantRuntimePermission(String packageName, String permission, int userId) {
        call(108, data -> {
            data.writeString(packageName);
            data.writeString(permission);
            data.writeInt(userId);
        }, null);
    }

    public static void revokeRuntimePermission(String packageName, String permission, int userId) {
        call(109, data -> {
            data.writeString(packageName);
            data.writeString(permission);
            data.writeInt(userId);
        }, null);
    }

    /** A permission the server's own uid holds. */
    public static int checkPermission(String permission) {
        return call(5, data -> data.writeString(permission), Parcel::readInt);
    }

    public static String getSELinuxContext() {
        return call(9, null, Parcel::readString);
    }

    public static String getVersionName() {
        return call(19, null, Parcel::readString);
    }

    public static int getVersionCode() {
        return call(20, null, Parcel::readInt);
    }

    /**
     * Any nonzero reply int counts as enabled; for example 2 reads as true.
     */
    public static boolean isShizukuCompatEnabled() {
        return call(401, null, reply -> reply.readInt() != 0);
    }

    /**
     * true is written as 1 and false as 0.
     */
    public static void setShizukuCompatEnabled(boolean enabled) {
        call(402, data -> data.writeInt(enabled ? 1 : 0), null);
    }

    public static boolean isDaemonEnabled() {
        return call(403, null, reply -> reply.readInt() != 0);
    }

    public static void setDaemonEnabled(boolean enabled) {
        call(404, data -> data.writeInt(enabled ? 1 : 0), null);
    }

    /**
     * A null binder in the reply gives a null interface, which is then handed to RemoteProcess as
     * it is.
     */
    public static RemoteProcess newProcess(String[] cmd, String[] env, String dir) {
        return new RemoteProcess(call(8, data -> {
            data.writeStringArray(cmd);
            data.writeStringArray(env);
            data.writeString(dir);
        }, reply -> StellarProcessInterface.asInterface(reply.readStrongBinder())));
    }

    /** Stops the server; no reply comes back. */
    public static void exit() {
        // Unlike call this sends one-way with no reply parcel; RemoteException is dropped, but
        // requireBinder still throws when no binder is held.
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            requireBinder().transact(101, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException ignored) {
        } finally {
            data.recycle();
        }
    }
    /** The permission prompt's answer to a request of uid/pid (data: allowed, onetime, permission). */
    public static void dispatchPermissionConfirmationResult(int uid, int pid, int requestCode, android.os.Bundle data) {
        // The 1 before the bundle is the non-null marker that precedes a parcelled Bundle; unlike
        // exit, a RemoteException here is rethrown wrapped in a RuntimeException.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(DESCRIPTOR);
            parcel.writeInt(uid);
            parcel.writeInt(pid);
            parcel.writeInt(requestCode);
            parcel.writeInt(1);
            data.writeToParcel(parcel, 0);
            requireBinder().transact(105, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            parcel.recycle();
        }
    }

    /** The manager's own grant (code 112, checkSelfPermission). */
    public static int checkSelfPermission() {
        // Maps the server's boolean onto the PackageManager grant values: true gives 0 (granted)
        // and false gives -1 (denied).
        return call(112, data -> data.writeString("stellar"), reply -> reply.readInt() != 0) ? 0 : -1;
    }

    /** Attaches the application binder of packageName to the server (code 18). */
    public static void attachApplication(StellarApplicationInterface application, String packageName) {
        // The package name travels inside a Bundle, written after a 1 marker, next to the
        // application's binder.
        Bundle args = new Bundle();
        args.putString("stellar:attach-package-name", packageName);
        call(18, data -> {
            data.writeStrongBinder(application.asBinder());
            data.writeInt(1);
            args.writeToParcel(data, 0);
        }, null);
    }
}
