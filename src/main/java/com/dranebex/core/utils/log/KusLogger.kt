/*
 * Declares the four local logging calls; info and error accept an optional exception.
 */
package com.dranebex.core.utils.log

internal interface KusLogger {

    fun kusLogInfo(info: String, e: Exception? = null)
    fun kusLogError(info: String, e: Exception? = null)
    fun kusLogDebug(info: String)
    fun kusLogPubnub(info: String)
}
