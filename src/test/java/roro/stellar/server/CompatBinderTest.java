package roro.stellar.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Looper;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;
import rikka.shizuku.Shizuku;
import rikka.shizuku.ShizukuProvider;
import roro.stellar.ConfigManager;
import roro.stellar.PackageUtils;
import roro.stellar.ServiceManager;
import roro.stellar.device.AppProcess;
import roro.stellar.server.util.OsUtils;

/** An app of the compat API gets the compat binder in compat mode, and its permission follows the server's record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompatBinderTest {
    private static final int CLIENT_UID = 10300;

    /** The compat API's provider of the client app, counting the binders it is sent. */
    public static final class ClientProvider extends ShizukuProvider {
        static volatile int sent;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle reply = super.call(method, arg, extras);
            if ("sendBinder".equals(method)) sent++;
            return reply;
        }
    }

    @After
    public void resetCaller() {
        ShadowBinder.reset();
    }

    @Test
    public void compatClientReceivesBinderAndItsPermissionFollowsTheRecord() throws Exception {
        startServer(true);
        assertEquals(1, ClientProvider.sent);
        assertNotNull(Shizuku.getBinder());
        assertEquals(OsUtils.uid, Shizuku.getUid());
        assertEquals(PackageManager.PERMISSION_DENIED, Shizuku.checkSelfPermission());

        // The manager allows the app
        ShadowBinder.reset();
        ServiceManager.setPermissionFlags(CLIENT_UID, "shizuku", 1);
        callFromClient();
        assertEquals(PackageManager.PERMISSION_GRANTED, Shizuku.checkSelfPermission());
    }

    @Test
    public void noCompatBinderWhenCompatModeIsOff() throws Exception {
        startServer(false);
        Thread.sleep(1000);
        assertEquals(0, ClientProvider.sent);
    }

    /** A client app of the compat API (stored flag: denied), then the server, as the client calls it. */
    private void startServer(boolean compat) throws Exception {
        File config = File.createTempFile("stellar", ".conf");
        ConfigManager stored = new ConfigManager(config);
        stored.setCompatEnabled(compat);
        stored.setFlag(CLIENT_UID, "shizuku", 2);
        System.setProperty("stellar.config", config.getPath());

        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.compat";
        info.requestedPermissions = new String[] {PackageUtils.COMPAT_API_PERMISSION};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.uid = CLIENT_UID;
        shadowOf(app.getPackageManager()).installPackage(info);
        ProviderInfo provider = new ProviderInfo();
        provider.authority = info.packageName + ".shizuku";
        provider.exported = true;
        ShizukuProvider.disableAutomaticSuiInitialization();
        Robolectric.buildContentProvider(ClientProvider.class).create(provider);
        ClientProvider.sent = 0;

        callFromClient();
        ServiceManager.binder = null;
        AppProcess.start("stellar_server", "roro.stellar.server.bootstrap.ServerBootstrap");
        for (int i = 0; i < 500 && (ServiceManager.binder == null || (compat && ClientProvider.sent == 0)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ServiceManager.binder);
    }

    private static void callFromClient() {
        ShadowBinder.setCallingUid(CLIENT_UID);
        ShadowBinder.setCallingPid(4242);
    }
}
