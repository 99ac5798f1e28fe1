package roro.stellar;

import android.os.IBinder;
import rikka.rish.RishHost;

/** A rish host's process handed out as a remote process (code 501). */
public final class RishProcessHolder extends RemoteProcessHolder {
    public RishProcessHolder(RishHost host, IBinder client) {
        super(host.getProcess(), client, android.os.Binder.getCallingUid(), host.getCommand());
    }
}
