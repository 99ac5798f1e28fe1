/*
 * Checks AdbWirelessHelper.hasAdbPermission against StandInAdbd listeners on loopback. The first
 * test flips userAllows to show that a new key gets in only with the user's allow, and once
 * allowed it still gets in after the allow is taken back. The second test shows that a TLS port of
 * the same StandInAdbd accepts the key it already knows, while another StandInAdbd's TLS port
 * refuses it.
 */
package roro.stellar.manager.adb

import java.net.ServerSocket
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roro.stellar.device.StandInAdbd

@RunWith(RobolectricTestRunner::class)
class AdbWirelessHelperTest {
    @Test
    fun aNewKeyNeedsTheUsersAllowOnceThenItsSignatureLetsItIn() {
        // Binding port 0 and closing the socket yields a port that was free at that moment;
        // StandInAdbd then listens on it.
        val port = ServerSocket(0).use { it.localPort }
        val device = StandInAdbd()
        device.listen(port)
        val helper = AdbWirelessHelper()
        device.userAllows = false
        assertFalse(helper.hasAdbPermission("127.0.0.1", port))
        device.userAllows = true
        assertTrue(helper.hasAdbPermission("127.0.0.1", port))
        device.userAllows = false
        // The same helper connects again with userAllows off and is still let in.
        assertTrue(helper.hasAdbPermission("127.0.0.1", port))
    }

    @Test
    fun aWirelessDebuggingPortLetsInOnlyAKeyTheDeviceKnows() {
        val helper = AdbWirelessHelper()
        val known = StandInAdbd()
        known.userAllows = true
        val port = ServerSocket(0).use { it.localPort }
        known.listen(port)
        assertTrue(helper.hasAdbPermission("127.0.0.1", port))
        val tlsPort = ServerSocket(0).use { it.localPort }
        // The TLS listener belongs to the same StandInAdbd that accepted this helper above.
        known.listenTls(tlsPort)
        assertTrue(helper.hasAdbPermission("127.0.0.1", tlsPort))
        val other = StandInAdbd()
        val otherTlsPort = ServerSocket(0).use { it.localPort }
        other.listenTls(otherTlsPort)
        // This StandInAdbd has never accepted the helper's key, so the check fails.
        assertFalse(helper.hasAdbPermission("127.0.0.1", otherTlsPort))
    }
}
