/*
 * Contract for sending an error, with an optional exception, to remote reporting.
 */
package com.dranebex.core.utils.log

interface KusRemoteLogger {

    fun logError(tag: String, message: String, e: Exception? = null)
}
