/*
 * Configures SSL sockets backed by Conscrypt: turns on session tickets, advertises ALPN protocol
 * names and reads back the negotiated protocol. Each socket method first checks that the socket is
 * a Conscrypt socket and otherwise does nothing or returns null. The companion factory lets
 * DelegatingSocketAdapter create this adapter lazily, only when Conscrypt is available and the
 * socket matches.
 */
package tls.conscrypt

import javax.net.ssl.SSLSocket

import org.conscrypt.Conscrypt

import platform.PlatformInfo
import platform.ProtocolNames
import http.Protocol

class ConscryptPlatform : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        if (!matchesSocket(sslSocket)) {
            return null
        }

        return Conscrypt.getApplicationProtocol(sslSocket)
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (!matchesSocket(sslSocket)) return

        // Enable (Session) TLS tickets if supported.
        Conscrypt.setUseSessionTickets(sslSocket, true)

        // Enable ALPN.
        val names = ProtocolNames.toNames(protocols)
        Conscrypt.setApplicationProtocols(sslSocket, names.toTypedArray())
    }

    /**
     * matchesSocket checks only the socket type, while the factory's matchesSocket also requires
     * this availability check.
     */
    override fun isAvailable(): Boolean = PlatformInfo.current.isConscryptAvailable()

    companion object ConscryptPlatformCompanion {
        val factory = object : DelegatingSocketAdapter.SocketAdapterFactory {

            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                PlatformInfo.current.isConscryptAvailable() && Conscrypt.isConscrypt(sslSocket)

            // The socket is ignored; every call builds a new adapter.
            override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptPlatform()
        }
    }
}
