/*
 * Pairs a test of whether a given SSLSocket is handled with a factory that builds an OkHttp
 * SocketAdapter for that socket. The factory may throw NoSuchMethodException.
 */
package roro.stellar;

import javax.net.ssl.SSLSocket;

public interface SslSocketPolicy {

    boolean matchesSocket(SSLSocket sslSocket);

    okhttp3.internal.platform.android.SocketAdapter create(SSLSocket sslSocket) throws NoSuchMethodException;
}
