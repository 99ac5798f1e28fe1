package roro.stellar.manager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import com.stellar.api.BinderContainer;
import roro.stellar.CompatHelper;
import roro.stellar.ServiceManager;

/** Receives the server's binder (authority roro.stellar.manager.stellar). */
public class StellarBinderProvider extends ContentProvider {
    public static final String EXTRA_BINDER = "roro.stellar.manager.intent.extra.BINDER";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // A user service's process asks for the binder that the server handed here
        if ("getBinder".equals(method) && ServiceManager.binder != null) {
            Bundle reply = new Bundle();
            reply.putParcelable(EXTRA_BINDER, new BinderContainer(ServiceManager.binder));
            return reply;
        }
        if (!"sendBinder".equals(method) || extras == null) return null;
        extras.setClassLoader(BinderContainer.class.getClassLoader());
        BinderContainer container = (BinderContainer) CompatHelper.getParcelableExtra(EXTRA_BINDER, extras);
        if (container != null && container.binder != null) ServiceManager.onBinderReceived(container.binder);
        return new Bundle();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
