package roro.stellar;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Set;

/** TCP/IP port for adb: a free port picked on this device, away from adb's own ports. */
public final class PortUtils {
    public static final Set<Integer> reservedPorts = Set.of(5037, 5555);

    /** A free port that is not reserved, or -1 when none could be had. */
    public static int pickPort() {
        for (int i = 0; i < 10; i++) {
            try (ServerSocket socket = new ServerSocket(0)) {
                int port = socket.getLocalPort();
                if (!reservedPorts.contains(port)) return port;
            } catch (IOException e) {
                return -1;
            }
        }
        return -1;
    }
}
