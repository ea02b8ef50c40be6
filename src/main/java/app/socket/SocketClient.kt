/*
 * Opens an OkHttp WebSocket with auth headers and turns incoming JSON text frames into events for
 * a listener. connect2 creates the socket, and OkHttp then calls onOpen, onMessage, onFailure and
 * onClosed on this object. The socket reference and the closed flag are the shared state: onOpen
 * clears closed, failure and close reset both, and isDisconnected reads both.
 */
package app.socket

import android.util.Log
import com.google.gson.JsonParseException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import us.cylevik.client.gson.EmptyGsonHolder
import us.cylevik.client.util.AppLog
import us.cylevik.client.util.DefaultLogger

open class SocketClient<T>(
    private val url: String,
    private val authToken: String,
    private val email: String,
    private val authType: String
) : WebSocketListener() {

    /**
     * Read inside each callback, so it can be set after connecting; while it is null, events are
     * dropped.
     */
    open var listener: SocketListener<T>? = null

    private var socket: WebSocket? = null
    /**
     * Starts true, so a new client reports disconnected until onOpen runs.
     */
    private var closed: Boolean = true

    private fun buildHeaders(): Map<String, String> {
        val headers =
            mapOf(
                "OkHttp-Version" to "4.9.1",
                "Connection" to "Upgrade",
                "Upgrade" to "websocket",
                "Pragma" to "no-cache",
                "Cache-Control" to "no-cache",
                "X-Auth-Token" to authToken,
                "X-Auth-Email" to email,
                "X-Auth-Type" to authType
            )
        // The auth token is masked so it never reaches the log.
        AppLog.logDebug("socket headers: ${headers.mapValues { (key, value) -> if (key == "X-Auth-Token") "<redacted>" else value }}")

        return headers
    }

    /**
     * Returns true whenever no exception occurs, including when a socket already exists and
     * nothing new is built.
     */
    fun connect2(): Boolean {
        try {
            if (socket == null) {
                val client = OkHttpClient()
                val request: Request.Builder = Request.Builder().url(this.url)
                val headers = buildHeaders()
                for ((key: String, value: String) in headers) {
                    request.addHeader(key, value)
                }
                // The handshake runs asynchronously, so returning from this call does not mean the
                // socket is open.
                socket = client.newWebSocket(request.build(), this)
            }
            return true
        } catch (ex: Exception) {
            AppLog.logThrowable(ex, ex.message)
            DefaultLogger.logLocation("SocketClient connect() failure -> ${ex.message}, stacktrace: ${Log.getStackTraceString(ex)}")
            closed = true
            return false
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        AppLog.logDebug("onMessage() - bytes = $bytes")
    }

    /**
     * Text frames are ignored when there is no listener or the listener gives no event class.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        // Parse JSON into POJO.
        listener?.getEventClass()?.let { clz: Class<T> ->
            try {
                val event: T = EmptyGsonHolder.gson
                    .fromJson(text, clz)
                listener?.onMessage(this.url, event)
            } catch (ex: JsonParseException) {
                // Malformed JSON is logged and the frame dropped; other exceptions are not caught
                // here.
                AppLog.logThrowable(ex)
            }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        closed = false
        listener?.onOpen(url)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        closed = true
        // Clearing the socket lets the next connect2 build a new one.
        socket = null
        listener?.onFailure(url, t)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        closed = true
        socket = null
        listener?.onClosed(url, code, reason)
    }

    fun send(text: String): Boolean {
        // Blank text is refused; a false result also means there is no socket or OkHttp did not
        // enqueue the frame.
        if (text.isBlank()) {
            return false
        }

        return socket?.send(text) == true
    }

    fun disconnect() {
        // Code 1000 is a normal closure; the socket reference stays until onClosed clears it.
        socket?.close(
            1000,
            "Programmatically closed"
        )
        closed = true
    }

    fun isDisconnected() = (socket == null || closed)
}
