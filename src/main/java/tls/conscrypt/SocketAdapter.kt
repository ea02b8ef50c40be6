package tls.conscrypt

import javax.net.ssl.SSLSocket

import http.Protocol

/**
 * Adapts TLS configuration for a particular kind of [SSLSocket].
 */
interface SocketAdapter {
    fun isAvailable(): Boolean

    /**
     * Callers should use the other methods only on sockets for which this returns true.
     */
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    /**
     * Null when no protocol was negotiated or the socket is not handled here.
     */
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
