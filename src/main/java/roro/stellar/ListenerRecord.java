package roro.stellar;

import android.os.Handler;

public final class ListenerRecord {
    public final Object callback;
    public final Handler handler;

    public ListenerRecord(Object callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }
}
