package roro.stellar.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import java.io.File;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;
import roro.stellar.ServiceManager;
import roro.stellar.StellarApplicationInterface;
import roro.stellar.device.AppProcess;

/** A client app attaches, asks for the permission, the manager's prompt answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequestTest {
    static final class ClientApp extends Binder implements StellarApplicationInterface {
        Bundle bound;
        Bundle result;

        ClientApp() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void bindApplication(Bundle data) {
            bound = data;
        }

        @Override
        public void dispatchRequestPermissionResult(int requestCode, Bundle data) {
            result = data;
        }
    }

    @Test
    public void requestShowsPromptAndAnswerReachesClient() throws Exception {
        System.setProperty("stellar.config", File.createTempFile("stellar", ".conf").getPath());
        ServiceManager.binder = null;
        AppProcess.start("stellar_server", "roro.stellar.server.bootstrap.ServerBootstrap");
        for (int i = 0; i < 500 && ServiceManager.binder == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.client";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.uid = 10200;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setPackagesForUid(10200, info.packageName);

        ClientApp client = new ClientApp();
        ShadowBinder.setCallingUid(10200);
        ShadowBinder.setCallingPid(5000);
        try {
            Bundle attach = new Bundle();
            attach.putString("stellar:attach-package-name", info.packageName);
            transact(18, data -> {
                data.writeStrongBinder(client);
                data.writeInt(1);
                attach.writeToParcel(data, 0);
            });
            assertFalse(client.bound.getBoolean("stellar:attach-reply-permission-granted"));
            assertFalse(transact(112, data -> data.writeString("stellar")).readInt() != 0);
            transact(113, data -> {
                data.writeString("stellar");
                data.writeInt(7);
            });
        } finally {
            ShadowBinder.reset();
        }
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals("roro.stellar.manager.intent.action.REQUEST_PERMISSION", prompt.getAction());
        assertEquals(10200, prompt.getIntExtra("uid", 0));
        assertEquals("stellar", prompt.getStringExtra("permission"));
        assertTrue(prompt.getBooleanExtra("denyOnce", false));

        Bundle answer = new Bundle();
        answer.putBoolean("stellar:request-permission-reply-allowed", true);
        ServiceManager.dispatchPermissionConfirmationResult(10200, prompt.getIntExtra("pid", 0),
                prompt.getIntExtra("requestCode", 0), answer);
        assertTrue(client.result.getBoolean("stellar:request-permission-reply-allowed"));
        assertEquals(1, (int) ServiceManager.checkRemotePermission(10200, "stellar"));
        ShadowBinder.setCallingUid(10200);
        ShadowBinder.setCallingPid(5000);
        try {
            assertTrue(transact(112, data -> data.writeString("stellar")).readInt() != 0);
        } finally {
            ShadowBinder.reset();
        }
    }

    private static Parcel transact(int code, Consumer<Parcel> writer) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(ServiceManager.DESCRIPTOR);
        writer.accept(data);
        ServiceManager.binder.transact(code, data, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
        return reply;
    }
}
