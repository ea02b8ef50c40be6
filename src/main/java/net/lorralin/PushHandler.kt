/*
 * Callbacks for streams the peer pushes, each one identified by streamId. NO_OP returns true from
 * every Boolean callback and ignores resets. For data, it skips byteCount bytes of source, so
 * those bytes are consumed instead of being left unread.
 */
package net.lorralin

import okio.BufferedSource
import java.io.IOException

interface PushHandler {

    companion object {

        @JvmField
        val NO_OP = object : PushHandler {

            @Throws(IOException::class)
            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRequest(streamId: Int, requestHeaders: MutableList<Header>): Boolean {
                return true
            }

            override fun onHeaders(streamId: Int, responseHeaders: MutableList<Header>, last: Boolean): Boolean {
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {
            }
        }

    }

    fun onRequest(streamId: Int, requestHeaders: MutableList<Header>): Boolean

    fun onHeaders(streamId: Int, responseHeaders: MutableList<Header>, last: Boolean): Boolean

    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

    fun onReset(streamId: Int, errorCode: ErrorCode)
}
