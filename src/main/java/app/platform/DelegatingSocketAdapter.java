/*
 * Hands TLS socket work to a SocketAdapter that a factory builds lazily, the first time it accepts
 * a socket. matchesSocket asks the factory directly. getSelectedProtocol and configureTls go
 * through selectDelegate, which creates and caches the delegate under the instance lock. Until a
 * matching socket arrives, configuring does nothing and the selected protocol is null.
 */
package app.platform;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public final class DelegatingSocketAdapter implements SocketAdapter {
    private SocketAdapter delegate;
    private final SocketAdapterFactory socketAdapterFactory;

    /**
     * matchesSocket is consulted before createSocketAdapter, and the adapter it creates is reused
     * for every later socket.
     */
    public interface SocketAdapterFactory {
        SocketAdapter createSocketAdapter(SSLSocket sslSocket);

        boolean matchesSocket(SSLSocket sslSocket);
    }

    @Override
    public boolean isSupported() {
        // Reports support unconditionally; whether a given socket is handled is decided per socket
        // through matchesSocket.
        return true;
    }

    public DelegatingSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        Intrinsics.checkNotNullParameter(socketAdapterFactory, "socketAdapterFactory");
        this.socketAdapterFactory = socketAdapterFactory;
    }

    // Creates the delegate once, on the first socket the factory accepts.
    private final synchronized SocketAdapter selectDelegate(SSLSocket sslSocket) {
        // Once the delegate is set, it is returned even for sockets the factory would not match.
        if (this.delegate == null && this.socketAdapterFactory.matchesSocket(sslSocket)) {
            this.delegate = this.socketAdapterFactory.createSocketAdapter(sslSocket);
        }
        return this.delegate;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        return this.socketAdapterFactory.matchesSocket(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        SocketAdapter selected = selectDelegate(sslSocket);
        if (selected != null) {
            return selected.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SocketAdapter selected = selectDelegate(sslSocket);
        if (selected != null) {
            selected.configureTls(sslSocket, hostname, protocols);
        }
    }
}
