/*
 * Wraps a single IBinder so it can travel inside a Bundle as a Parcelable. writeToParcel writes it
 * as a strong binder, and the Parcel constructor, reached through CREATOR, reads it back as the
 * only value in the parcel.
 */
package com.stellar.api;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Carries the server's binder in the provider call to the manager. */
public class BinderContainer implements Parcelable {
    public final IBinder binder;

    public BinderContainer(IBinder binder) {
        this.binder = binder;
    }

    protected BinderContainer(Parcel in) {
        // This read must mirror writeToParcel exactly, because the binder is the parcel's one and
        // only entry.
        this.binder = in.readStrongBinder();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }

    public static final Creator<BinderContainer> CREATOR = new Creator<BinderContainer>() {
        @Override
        public BinderContainer createFromParcel(Parcel source) {
            return new BinderContainer(source);
        }

        @Override
        public BinderContainer[] newArray(int size) {
            return new BinderContainer[size];
        }
    };
}
