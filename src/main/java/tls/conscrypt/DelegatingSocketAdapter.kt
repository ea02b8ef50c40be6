/*
 * Wraps a SocketAdapterFactory and creates the real adapter only when a socket the factory accepts
 * first appears, then reuses that one delegate for every later socket. Until then
 * getSelectedProtocol returns null and configureTls does nothing.
 */
package tls.conscrypt

import javax.net.ssl.SSLSocket

import http.Protocol

class DelegatingSocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {

    private var delegate: SocketAdapter? = null

    // Creates the delegate the first time a matching socket is seen.
    @Synchronized
    private fun initDelegate(sslSocket: SSLSocket): SocketAdapter? {
        // Once the delegate is set it is reused without asking the factory again, so a later
        // socket is handed to it even if it would not match; the delegate's own checks decide
        // then.
        if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
            delegate = socketAdapterFactory.create(sslSocket)
        }

        return delegate
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        socketAdapterFactory.matchesSocket(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        initDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        initDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
    }

    /**
     * Always true; whether the platform fits is decided by the factory's matchesSocket instead.
     */
    override fun isAvailable(): Boolean = true

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean
        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
