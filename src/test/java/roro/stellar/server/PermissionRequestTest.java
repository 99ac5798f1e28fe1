/*
 * Robolectric tests that act as a client app with uid 10200 and pid 5000, talking to a server
 * started through AppProcess by raw binder transactions and answering its permission prompt by
 * clicking in the manager's Compose screen. Each test starts a new server with an empty config
 * file and installs com.example.client for that uid; four of the five then attach a ClientApp,
 * whose callbacks record the server's replies. Calls go through transact, which writes the
 * interface token, inside asClient, which sets and then resets the calling identity. Stored
 * results are read back through ServiceManager's permission flags, where 0, 1 and 2 are checked.
 */
package roro.stellar.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Binder;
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
import java.io.File;
import java.util.function.Consumer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;
import roro.stellar.PackageUtils;
import roro.stellar.ServiceManager;
import roro.stellar.StellarApplicationInterface;
import roro.stellar.UserServiceCallbackStub;
import roro.stellar.UserServiceManager;
import roro.stellar.device.AppProcess;
import roro.stellar.device.StandInDevice;
import roro.stellar.manager.MainActivity;
import roro.stellar.manager.R;
import roro.stellar.manager.authorization.RequestPermissionActivity;

/** A client app attaches, asks for the permission, the manager's prompt answers; allowed, it uses the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequestTest {
    /**
     * asClient sends calls under this uid, and startServer installs the package under it, so the
     * prompt and the flag checks are expected to carry it.
     */
    static final int UID = 10200;

    /**
     * An empty rule hosts no activity, so each screen is started with ActivityScenario and the
     * rule only finds and clicks nodes.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * The client's end of the link: the server receives it with code 18 and calls it back.
     */
    static final class ClientApp extends Binder implements StellarApplicationInterface {
        Bundle bound;
        /**
         * The reply to the latest request; the request code is dropped.
         */
        Bundle result;

        ClientApp() {
            // With itself attached under the descriptor, queryLocalInterface returns this object,
            // so an AIDL asInterface on the server side calls these methods directly.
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
    public void requestShowsPromptAndAllowReachesClient() throws Exception {
        ClientApp client = startServerAndAttach();
        // Just after attach, the attach reply says not granted and code 112 with the permission
        // name answers 0.
        assertFalse(client.bound.getBoolean("stellar:attach-reply-permission-granted"));
        assertFalse(asClient(() -> transact(112, data -> data.writeString("stellar")).readInt() != 0));
        // The server only starts the prompt; the test gets the recorded intent and must launch it
        // itself.
        Intent prompt = request();
        assertEquals("roro.stellar.manager.intent.action.REQUEST_PERMISSION", prompt.getAction());
        assertEquals(UID, prompt.getIntExtra("uid", 0));
        assertEquals("stellar", prompt.getStringExtra("permission"));
        // On a first request denyOnce is true, so Deny refuses only this time.
        assertTrue(prompt.getBooleanExtra("denyOnce", false));

        ActivityScenario.launch(prompt);
        // Client App is the nonLocalizedLabel set in startServer; true asks for a substring match.
        FindersKt.onNodeWithText(compose, "Client App", true, false, false).assertExists(null);
        click(R.string.permission_allow_always);
        assertTrue(client.result.getBoolean("stellar:request-permission-reply-allowed"));
        assertEquals(1, (int) ServiceManager.checkRemotePermission(UID, "stellar"));
        assertTrue(asClient(() -> transact(112, data -> data.writeString("stellar")).readInt() != 0));
    }

    /** A first denial is for this time only; one within 10 s of it is kept and the app told to explain. */
    @Test
    public void denyOnceThenDenyForGood() throws Exception {
        ClientApp client = startServerAndAttach();
        ActivityScenario.launch(request());
        click(R.string.permission_deny);
        assertFalse(client.result.getBoolean("stellar:request-permission-reply-allowed"));
        assertTrue(client.result.getBoolean("stellar:request-permission-reply-is-onetime"));
        assertEquals(0, (int) ServiceManager.checkRemotePermission(UID, "stellar"));
        assertFalse(asClient(() -> transact(112, data -> data.writeString("stellar")).readInt() != 0));

        // Cleared so the assertions below fail on null unless a new reply arrives, rather than
        // pass on the first one.
        client.result = null;
        Intent again = request();
        // No time passes between the requests, so the second comes without denyOnce.
        assertFalse(again.getBooleanExtra("denyOnce", true));
        ActivityScenario.launch(again);
        click(R.string.permission_deny_always);
        assertFalse(client.result.getBoolean("stellar:request-permission-reply-is-onetime"));
        // Deny always stores 2, the value allowedAppUsesTheServerCalls shows being refused.
        assertEquals(2, (int) ServiceManager.checkRemotePermission(UID, "stellar"));
        // Code 17 takes no arguments; after a kept denial it must answer nonzero.
        assertTrue(asClient(() -> transact(17, data -> { }).readInt() != 0));
    }

    /** MainActivity opened from a compat-API app without the permission prompts for it, once; not once it holds it. */
    @Test
    @Config(application = roro.stellar.manager.StellarApplication.class)
    public void mainActivityFromAnAppPromptsOnce() throws Exception {
        // No attach here: MainActivity itself asks, and the compat permission makes the prompt
        // name shizuku.
        startServer(PackageUtils.COMPAT_API_PERMISSION);
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, MainActivity.class)
                .putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.example.client"));
        ActivityScenario<MainActivity> scenario = ActivityScenario.launch(open);
        Intent prompt = shadowOf(app).getNextStartedActivity();
        // Intents for other activities are skipped; if no prompt was recorded, prompt ends null
        // and the next line fails.
        while (prompt != null && !RequestPermissionActivity.class.getName().equals(prompt.getComponent().getClassName())) {
            prompt = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(UID, prompt.getIntExtra("uid", 0));
        assertEquals("shizuku", prompt.getStringExtra("permission"));
        // A second ask in the same activity must start nothing.
        scenario.onActivity(MainActivity::requestSourcePermission);
        assertNull(shadowOf(app).getNextStartedActivity());
        // The server stores 1 for allowed: opened again, the app is not prompted.
        ServiceManager.setPermissionFlags(UID, "shizuku", 1);
        scenario.onActivity(activity -> activity.onNewIntent(open));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The manager check that the server's calls share lets an allowed app through, and no other. */
    @Test
    public void allowedAppUsesTheServerCalls() throws Exception {
        startServerAndAttach();
        // Code 10 gets this key and a default of off, so on in the reply shows the server read the
        // property.
        SystemProperties.set("stellar.test", "on");
        Call<String> property = () -> transact(10, data -> {
            data.writeString("stellar.test");
            data.writeString("off");
        }).readString();
        // With no flag set the server refuses; readException in transact rethrows its
        // SecurityException.
        assertThrows(SecurityException.class, () -> asClient(property));
        ServiceManager.setPermissionFlags(UID, "stellar", 1);
        assertEquals("on", asClient(property));
        ServiceManager.setPermissionFlags(UID, "stellar", 2);
        assertThrows(SecurityException.class, () -> asClient(property));
    }

    /** A service of the app's own code, in its own process: connected, counted, stopped. */
    public static final class EchoService extends Binder {
        /**
         * Every code gets the same answer, echo plus the string read, so the reply shows it came
         * from this class.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            reply.writeString("echo " + data.readString());
            return true;
        }
    }

    /**
     * Volatile because the server's callbacks may arrive on a thread other than the test thread
     * that polls these fields.
     */
    static final class Connection extends UserServiceCallbackStub {
        volatile IBinder service;
        volatile boolean died;

        @Override
        public void connected(IBinder service) {
            this.service = service;
        }

        @Override
        public void died() {
            died = true;
        }
    }

    @Test
    public void userServiceRunsInItsOwnProcess() throws Exception {
        startServerAndAttach();
        StandInDevice.install(RuntimeEnvironment.getApplication());
        ServiceManager.setPermissionFlags(UID, "stellar", 1);
        // Gives com.example.client/roro.stellar.server.PermissionRequestTest$EchoService: the
        // class is not under the package, so its full name stays.
        String component = new ComponentName("com.example.client", EchoService.class.getName()).flattenToString();
        Bundle options = new Bundle();
        options.putString(UserServiceManager.ARG_COMPONENT, component);
        Connection connection = new Connection();
        asClient(() -> transact(201, data -> {
            // The 1 is the AIDL marker for a non-null parcelable; the options come before the
            // callback binder.
            data.writeInt(1);
            options.writeToParcel(data, 0);
            data.writeStrongBinder(connection);
        }));
        // Waits up to 1000 × 10 ms = 10 s; without connected, service stays null and the transact
        // below throws.
        for (int i = 0; i < 1000 && connection.service == null; i++) Thread.sleep(10);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeString("hi");
        // Rewound so the service reads hi from the start; the reply is rewound below for the same
        // reason.
        data.setDataPosition(0);
        connection.service.transact(1, data, reply, 0);
        reply.setDataPosition(0);
        assertEquals("echo hi", reply.readString());
        // Code 204 counts running user services: 1 now, 0 after code 202 stops this one by its
        // component string.
        assertEquals(1, (int) asClient(() -> transact(204, none -> { }).readInt()));

        asClient(() -> transact(202, name -> name.writeString(component)));
        // Checked without waiting, so died must be set by the time code 202 returns.
        assertTrue(connection.died);
        assertEquals(0, (int) asClient(() -> transact(204, none -> { }).readInt()));
    }

    private void click(int label) {
        // Exact text match; the click fails unless exactly one node has it.
        String text = RuntimeEnvironment.getApplication().getString(label);
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, text, false, false, false));
    }

    private static void startServer(String... requestedPermissions) throws Exception {
        System.setProperty("stellar.config", File.createTempFile("stellar", ".conf").getPath());
        // Cleared so the loop waits for this server's binder, not an earlier test's.
        ServiceManager.binder = null;
        AppProcess.start("stellar_server", "roro.stellar.server.bootstrap.ServerBootstrap");
        // At most 500 × 10 ms = 5 s, idling the main looper so work posted there runs; a timeout
        // passes silently and later transacts fail on a null binder.
        for (int i = 0; i < 500 && ServiceManager.binder == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Application app = RuntimeEnvironment.getApplication();
        // The package the server will look up: uid 10200, the label the prompt shows, and the
        // given permissions, none by default.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.client";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.uid = UID;
        info.applicationInfo.nonLocalizedLabel = "Client App";
        info.requestedPermissions = requestedPermissions;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setPackagesForUid(UID, info.packageName);
    }

    private static ClientApp startServerAndAttach() throws Exception {
        startServer();
        ClientApp client = new ClientApp();
        Bundle attach = new Bundle();
        attach.putString("stellar:attach-package-name", "com.example.client");
        // Code 18 takes the client binder, the 1 marker, then the bundle; sent as the client so
        // the server sees uid 10200.
        asClient(() -> transact(18, data -> {
            data.writeStrongBinder(client);
            data.writeInt(1);
            attach.writeToParcel(data, 0);
        }));
        return client;
    }

    /** The client's request (113); the server starts the prompt. */
    private static Intent request() throws Exception {
        asClient(() -> transact(113, data -> {
            data.writeString("stellar");
            data.writeInt(7);
        }));
        // Takes the next intent Robolectric recorded instead of launching it, or null if none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Like Supplier, but the body may throw the checked exceptions that transact declares.
     */
    interface Call<T> {
        T run() throws Exception;
    }

    private static <T> T asClient(Call<T> call) throws Exception {
        // Reset in finally so a throwing call does not leave this identity on the next step.
        ShadowBinder.setCallingUid(UID);
        ShadowBinder.setCallingPid(5000);
        try {
            return call.run();
        } finally {
            ShadowBinder.reset();
        }
    }

    private static Parcel transact(int code, Consumer<Parcel> writer) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // AIDL-style stubs check this token before any argument, so it goes first.
        data.writeInterfaceToken(ServiceManager.DESCRIPTOR);
        writer.accept(data);
        ServiceManager.binder.transact(code, data, reply, 0);
        reply.setDataPosition(0);
        // Rethrows an exception the server wrote, such as SecurityException; otherwise leaves the
        // reply positioned at the results.
        reply.readException();
        return reply;
    }
}
