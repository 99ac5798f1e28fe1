// R8 merged lambda (kotlin.jvm.functions.Function1) for the wlan address: the same two kinds as SwitchFunction 28 and its default.
package roro.stellar;

import java.net.NetworkInterface;
import java.util.Collections;

import kotlin.jvm.functions.Function1;

public final class f3 implements Function1<Object, Object> {
    public final int kind;

    public f3(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        NetworkInterface networkInterface = (NetworkInterface) obj;
        try {
            if (kind == 28) {
                return networkInterface.getName().startsWith("wlan") && networkInterface.isUp() && !networkInterface.isLoopback();
            }
            return Collections.list(networkInterface.getInetAddresses());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as SocketException) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
