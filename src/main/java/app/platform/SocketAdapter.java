/*
 * Per-socket TLS handling: whether the adapter is supported, whether it handles a socket,
 * configuring a socket for a hostname and protocol list, and reading the selected protocol.
 */
package app.platform;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public interface SocketAdapter {
    void configureTls(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols);

    String getSelectedProtocol(SSLSocket sslSocket);

    boolean isSupported();

    boolean matchesSocket(SSLSocket sslSocket);
}
