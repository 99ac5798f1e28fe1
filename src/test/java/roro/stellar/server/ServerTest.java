/*
 * Robolectric tests of the server as the manager sees it: before each test a server is started
 * with a config file in a temporary folder, and the test waits up to 5 s for ServiceManager's
 * binder-received listener to fire. Tests then call ServiceManager directly under the test
 * process's own identity, which the server accepts, except where ShadowBinder sets another caller.
 * They check the handshake values, that flags and switches reach the config file, that commands
 * run through newProcess and code 501 give output and exit codes, and that another caller is
 * refused.
 */
package roro.stellar.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;
import roro.stellar.ConfigManager;
import roro.stellar.RemoteProcess;
import roro.stellar.ServiceManager;
import roro.stellar.StellarProcessInterface;
import roro.stellar.device.AppProcess;
import roro.stellar.server.bootstrap.ServerBootstrap;
import roro.stellar.server.util.OsUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File config;
    /**
     * An array so the listener lambda can set it; read by the wait loop and the first test.
     */
    private final boolean[] received = new boolean[1];

    @Before
    public void startServer() throws Exception {
        config = new File(tmp.getRoot(), "stellar.conf");
        System.setProperty("stellar.config", config.getPath());
        // Cleared so a binder from an earlier test cannot pass for this server's.
        ServiceManager.binder = null;
        ServiceManager.addBinderReceivedListener(() -> received[0] = true, false, null);
        AppProcess.start("stellar_server", "roro.stellar.server.bootstrap.ServerBootstrap");
        // Up to 500 × 10 ms = 5 s, idling the main looper so work posted there can run; a timeout
        // is only caught by assertions later.
        for (int i = 0; i < 500 && !received[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void managerReceivesBinderAndReadsServer() throws Exception {
        assertTrue(received[0]);
        assertTrue(ServiceManager.pingBinder());
        // The very object the bootstrap holds, since Binder equality is identity.
        assertEquals(ServerBootstrap.service, ServiceManager.binder);
        assertEquals(103, ServiceManager.serverVersion);
        // serverUid must match the uid OsUtils gives, and the version code must be the manager
        // app's own.
        assertEquals(OsUtils.uid, ServiceManager.serverUid);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode,
                ServiceManager.getVersionCode());
    }

    @Test
    public void permissionFlagsAreStoredAndRead() {
        // Flags are per uid and per name: two names on one uid differ, and an unset uid reads 0.
        ServiceManager.setPermissionFlags(10123, "stellar", 1);
        ServiceManager.setPermissionFlags(10123, "shizuku", 2);
        assertEquals(1, (int) ServiceManager.checkRemotePermission(10123, "stellar"));
        assertEquals(2, (int) ServiceManager.checkRemotePermission(10123, "shizuku"));
        assertEquals(0, (int) ServiceManager.checkRemotePermission(10124, "stellar"));
        // Kept across a restart of the server
        assertEquals(1, new ConfigManager(config).getFlag(10123, "stellar"));
    }

    @Test
    public void switchesAreStored() {
        // Off in a new config file.
        assertFalse(ServiceManager.isDaemonEnabled());
        ServiceManager.setDaemonEnabled(true);
        ServiceManager.setShizukuCompatEnabled(true);
        assertTrue(ServiceManager.isDaemonEnabled());
        assertTrue(ServiceManager.isShizukuCompatEnabled());
        // A new ConfigManager reads the file, so the switch was written out, not only held in
        // memory.
        assertTrue(new ConfigManager(config).config.isDaemonEnabled());
    }

    @Test
    public void newProcessCarriesOutputAndExitCode() throws Exception {
        // Read while the command runs, as the terminal does; each run keeps its output
        for (int run = 0; run < 2; run++) {
            // sleep 0.2 makes the reads start before output exists; each read runs to end of
            // stream.
            RemoteProcess process = ServiceManager.newProcess(new String[] {"sh", "-c", "sleep 0.2; echo hello; echo oops >&2; exit 3"}, null, null);
            assertEquals("hello\n", read(process.getInputStream()));
            assertEquals("oops\n", read(process.getErrorStream()));
            assertEquals(3, process.waitFor());
        }

        // Code 501: the same through a rish host
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(ServiceManager.DESCRIPTOR);
        // Arguments in order args, env, dir; env and dir are sent as nulls.
        data.writeStringArray(new String[] {"sh", "-c", "echo rish; exit 4"});
        data.writeStringArray(null);
        data.writeString(null);
        ServiceManager.binder.transact(501, data, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
        // The reply holds a process binder, wrapped in the RemoteProcess type newProcess returns.
        RemoteProcess rish = new RemoteProcess(StellarProcessInterface.asInterface(reply.readStrongBinder()));
        // waitFor comes first here, so output must stay readable after the process exits.
        assertEquals(4, rish.waitFor());
        assertEquals("rish\n", read(rish.getInputStream()));
    }

    @Test
    public void callerOtherThanManagerIsRefused() {
        ShadowBinder.setCallingUid(10999);
        ShadowBinder.setCallingPid(4242);
        try {
            // All three calls, a flag write, a switch read and a process start, are refused for
            // uid 10999.
            assertThrows(SecurityException.class, () -> ServiceManager.setPermissionFlags(10999, "stellar", 1));
            assertThrows(SecurityException.class, ServiceManager::isDaemonEnabled);
            assertThrows(SecurityException.class, () -> ServiceManager.newProcess(new String[] {"true"}, null, null));
        } finally {
            ShadowBinder.reset();
        }
        // Back under the manager's identity; 0 shows the refused write stored nothing.
        assertEquals(0, (int) ServiceManager.checkRemotePermission(10999, "stellar"));
    }

    private static String read(InputStream in) throws Exception {
        // Reads to end of stream, decodes UTF-8 and closes.
        try (InputStream stream = new BufferedInputStream(in)) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
