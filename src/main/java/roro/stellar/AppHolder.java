package roro.stellar;

import android.app.Application;

/** The running Application, set in StellarApplication.onCreate. */
public final class AppHolder {
    public static Application application;
}
