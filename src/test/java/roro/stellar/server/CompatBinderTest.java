/*
 * Runs the server in this JVM against one installed client app, uid 10300, that requests the
 * compat API permission and exposes a ShizukuProvider. startServer writes a config with compat
 * mode on or off and the client's shizuku flag at 2. It installs the package and its provider,
 * poses as the client's caller, starts the server and waits for its binder and, in compat mode,
 * for a binder sent to the provider. Tests change the flag through ServiceManager after
 * ShadowBinder.reset, then pose as the client again with callFromClient. They check permission
 * results, processes, properties, the prompt and a user service, and resetCallerAndBinder clears
 * the caller and the client's binder afterwards.
 */
package roro.stellar.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemProperties;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ActivityScenario;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;
import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuService;
import org.junit.After;
import org.junit.Rule;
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
import roro.stellar.device.StandInDevice;
import roro.stellar.manager.R;
import roro.stellar.server.util.OsUtils;

/**
 * An app of the compat API gets the compat binder in compat mode, its permission follows the server's record,
 * and, allowed, it uses the server's parts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompatBinderTest {
    /**
     * Uid of the installed client app; callFromClient makes following binder calls appear to come
     * from it.
     */
    private static final int CLIENT_UID = 10300;

    /** The compat API's provider of the client app, counting the binders it is sent. */
    public static final class ClientProvider extends ShizukuProvider {
        /**
         * volatile so the count raised inside the provider's call is seen by the test's polling
         * loops.
         */
        static volatile int sent;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // super.call handles the request first, so the count only rises for sendBinder calls
            // that reached the provider.
            Bundle reply = super.call(method, arg, extras);
            if ("sendBinder".equals(method)) sent++;
            return reply;
        }
    }

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** The test's server stays in this JVM: the next test's is another server, not a second binder of it. */
    @After
    public void resetCallerAndBinder() {
        // Clears the calling uid and pid that callFromClient set.
        ShadowBinder.reset();
        // Drops the client library's binder so the next test's Shizuku calls depend on that test's
        // server.
        Shizuku.onBinderReceived(null, null);
    }

    @Test
    public void compatClientReceivesBinderAndItsPermissionFollowsTheRecord() throws Exception {
        startServer(true);
        // Exactly one binder reached the client's provider.
        assertEquals(1, ClientProvider.sent);
        assertNotNull(Shizuku.getBinder());
        // getUid reports the server's uid, OsUtils.uid, not the client's.
        assertEquals(OsUtils.uid, Shizuku.getUid());
        // The stored flag 2 from startServer reads as denied.
        assertEquals(PackageManager.PERMISSION_DENIED, Shizuku.checkSelfPermission());

        // The manager allows the app
        ShadowBinder.reset();
        // After the reset this call comes from the test's own uid; callFromClient switches back
        // before the client checks again.
        ServiceManager.setPermissionFlags(CLIENT_UID, "shizuku", 1);
        callFromClient();
        assertEquals(PackageManager.PERMISSION_GRANTED, Shizuku.checkSelfPermission());
    }

    @Test
    public void noCompatBinderWhenCompatModeIsOff() throws Exception {
        startServer(false);
        // With compat off startServer does not wait for a send, so a fixed second gives any late
        // send time to show up.
        Thread.sleep(1000);
        assertEquals(0, ClientProvider.sent);
    }

    @Test
    public void allowedCompatAppRunsCommandsAndReadsProperties() throws Exception {
        startServer(true);
        IShizukuService service = IShizukuService.Stub.asInterface(Shizuku.getBinder());
        String[] command = {"sh", "-c", "echo 你好; exit 4"};
        // While the flag still reads as denied, newProcess throws SecurityException.
        assertThrows(SecurityException.class, () -> service.newProcess(command, null, null));
        ShadowBinder.reset();
        ServiceManager.setPermissionFlags(CLIENT_UID, "shizuku", 1);
        // A property that getSystemProperty must read back instead of its default off.
        SystemProperties.set("stellar.compat", "on");
        callFromClient();
        IRemoteProcess process = service.newProcess(command, null, null);
        // The process's stdout arrives as a ParcelFileDescriptor; AutoCloseInputStream closes it
        // together with the reader.
        try (BufferedReader out = new BufferedReader(new InputStreamReader(
                new android.os.ParcelFileDescriptor.AutoCloseInputStream(process.getInputStream())))) {
            assertEquals("你好", out.readLine());
        }
        // waitFor returns the command's exit status, 4.
        assertEquals(4, process.waitFor());
        assertEquals("on", service.getSystemProperty("stellar.compat", "off"));
    }

    /** The server's prompt for "shizuku"; its answer reaches the app's listener and is stored. */
    @Test
    public void requestPermissionOpensTheManagersPrompt() throws Exception {
        startServer(true);
        ShadowBinder.reset();
        ServiceManager.setPermissionFlags(CLIENT_UID, "shizuku", 0);
        // Starts at code 0 and grant -2, which is neither granted (0) nor denied (-1), so the wait
        // below only ends on a real answer.
        int[] result = {0, -2};
        Shizuku.addRequestPermissionResultListener((code, grant) -> {
            result[0] = code;
            result[1] = grant;
        });
        callFromClient();
        // Request code 7 must come back unchanged to the listener.
        Shizuku.requestPermission(7);
        // The prompt is started in this process, and its intent names the requested permission as
        // an extra.
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("shizuku", prompt.getStringExtra("permission"));
        // Reset again so the prompt's answer is sent from the test's own uid, not the client's.
        ShadowBinder.reset();
        ActivityScenario.launch(prompt);
        String allow = RuntimeEnvironment.getApplication().getString(R.string.permission_allow_always);
        // Exact, case-sensitive text match in the merged tree.
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, allow, false, false, false));
        await(() -> result[1] == PackageManager.PERMISSION_GRANTED);
        assertEquals(7, result[0]);
        // Poses as the client again so checkSelfPermission is answered for the app.
        callFromClient();
        assertEquals(PackageManager.PERMISSION_GRANTED, Shizuku.checkSelfPermission());
    }

    @Test
    public void boundUserServiceConnects() throws Exception {
        startServer(true);
        StandInDevice.install(RuntimeEnvironment.getApplication());
        ShadowBinder.reset();
        ServiceManager.setPermissionFlags(CLIENT_UID, "shizuku", 1);
        IBinder[] bound = new IBinder[1];
        callFromClient();
        // The service class comes from PermissionRequestTest and runs in a process with the suffix
        // echo.
        Shizuku.bindUserService(new Shizuku.UserServiceArgs(new ComponentName("com.example.compat",
                PermissionRequestTest.EchoService.class.getName())).processNameSuffix("echo"), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        });
        await(() -> bound[0] != null);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeString("hi");
        data.setDataPosition(0);
        // Transaction code 1 carries a string, and the reply is that string prefixed with echo: hi
        // gives echo hi.
        bound[0].transact(1, data, reply, 0);
        reply.setDataPosition(0);
        assertEquals("echo hi", reply.readString());
    }

    /**
     * Up to 1000 rounds of 10 ms, about 10 s, idling the main looper each round so posted
     * callbacks run; it returns without failing on timeout, leaving the next assertion to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A client app of the compat API (stored flag: denied), then the server, as the client calls it. */
    private void startServer(boolean compat) throws Exception {
        // A fresh temp config per test, so no flag or compat setting carries over between tests.
        File config = File.createTempFile("stellar", ".conf");
        ConfigManager stored = new ConfigManager(config);
        stored.setCompatEnabled(compat);
        // Flag 2 is what the tests read as denied before they change it.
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
        // The authority is the package name plus .shizuku, here com.example.compat.shizuku.
        provider.authority = info.packageName + ".shizuku";
        provider.exported = true;
        ShizukuProvider.disableAutomaticSuiInitialization();
        Robolectric.buildContentProvider(ClientProvider.class).create(provider);
        // Reset after the provider is built, since the count is static and carries over from
        // earlier tests.
        ClientProvider.sent = 0;

        callFromClient();
        ServiceManager.binder = null;
        AppProcess.start("stellar_server", "roro.stellar.server.bootstrap.ServerBootstrap");
        // Up to 500 rounds of 10 ms, about 5 s, waiting for the binder and, in compat mode only,
        // for a send to the provider.
        for (int i = 0; i < 500 && (ServiceManager.binder == null || (compat && ClientProvider.sent == 0)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ServiceManager.binder);
    }

    private static void callFromClient() {
        // ShadowBinder reports this uid and pid for incoming calls until the next reset.
        ShadowBinder.setCallingUid(CLIENT_UID);
        ShadowBinder.setCallingPid(4242);
    }
}
