/*
 * Callbacks a SocketClient invokes, plus the class its text messages are parsed into.
 */
package app.socket

interface SocketListener<T> {
    fun getEventClass(): Class<T>?

    fun onOpen(url: String) {}

    fun onFailure(url: String, error: Throwable) {}

    fun onMessage(url: String, event: T)

    fun onClosed(url: String, code: Int, reason: String)
}
