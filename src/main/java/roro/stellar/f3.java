package roro.stellar;

import java.net.NetworkInterface;
import java.net.SocketException;

import kotlin.jvm.functions.Function1;

/**
 * Lambdas of the TCP/IP port's address lookup, chosen by kind: 28 keeps a network interface that
 * is up, 29 gives an interface's addresses.
 */
public final class f3 implements Function1<Object, Object> {
    public final int kind;

    public f3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        NetworkInterface networkInterface = (NetworkInterface) value;
        switch (this.kind) {
            case 28:
                try {
                    return networkInterface.isUp();
                } catch (SocketException e) {
                    return false;
                }
            default:
                return new ty(networkInterface.getInetAddresses());
        }
    }
}
