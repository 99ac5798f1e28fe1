/*
 * IUidObserver binder stub whose callbacks do nothing. Short overloads fill in false or 0 and
 * forward to the fullest signature, so subclasses override just one method per event. Incoming
 * transactions pass through an onTransact that catches everything.
 */
package rikka.hidden.compat.adapter;

import android.app.IUidObserver;
import android.os.Parcel;

public class UidObserverAdapter extends IUidObserver.Stub {

    /**
     * Final forwarder: passes disabled=false, so an override of the two-argument form also
     * receives this call.
     */
    public final void onUidGone(int uid) {
        onUidGone(uid, false);
    }

    @Override
    public void onUidGone(int uid, boolean disabled) {
    }

    @Override
    public void onUidActive(int uid) {
    }

    public final void onUidIdle(int uid) {
        onUidIdle(uid, false);
    }

    @Override
    public void onUidIdle(int uid, boolean disabled) {
    }

    /**
     * Forwards with procStateSeq=0, which then reaches the four-argument form with capability=0 as
     * well.
     */
    public final void onUidStateChanged(int uid, int procState) {
        onUidStateChanged(uid, procState, 0);
    }

    /**
     * Forwards with capability=0 to the four-argument overload, the one subclasses should
     * override.
     */
    public final void onUidStateChanged(int uid, int procState, long procStateSeq) {
        onUidStateChanged(uid, procState, procStateSeq, 0);
    }

    @Override
    public void onUidStateChanged(int uid, int procState, long procStateSeq, int capability) {
    }

    @Override
    public void onUidCachedChanged(int uid, boolean cached) {
    }

    @Override
    public void onUidProcAdjChanged(int uid, int adj) {
    }

    /**
     * Any Throwable raised while the stub unmarshals or runs a callback is dropped here, and the
     * call still returns true.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        try {
            return super.onTransact(code, data, reply, flags);
        } catch (Throwable ignored) {}
        // Reached only after a caught Throwable; returning true reports the transaction as handled
        // to the binder layer.
        return true;
    }
}
