package app.platform;

import java.util.List;

import javax.net.ssl.SSLSocket;

import p4.a0_2;

/**
 * Platform TLS hook: reports support, matches sockets, configures TLS and reads the chosen
 * protocol.
 */
public interface SocketAdapter {
    void configureTls(SSLSocket sSLSocket, String str, List<? extends a0_2> list);

    String getSelectedProtocol(SSLSocket sSLSocket);

    boolean isSupported();

    boolean matchesSocket(SSLSocket sSLSocket);
}
