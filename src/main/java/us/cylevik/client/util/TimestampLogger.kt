package us.cylevik.client.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Logger that prefixes messages with a category and appends the device time
 *
 *
 * AUTH: authorization related messages
 * LOCATION_TRACKING: location tracking messages
 */
open class TimestampLogger {
    /**
     * SimpleDateFormat is not thread-safe, and this instance is shared by every call on the
     * logger.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH:mm:ssZ", Locale.US)

    fun logAuth(log: String) {
        log("AUTH: $log")
    }

    fun logLocation(log: String) {
        log("LOCATION_TRACKING: $log")
    }

    /**
     * Goes through logFormatted without args, so the message is passed as the only argument.
     */
    protected fun log(log: String) {
        AppLog.logFormatted("$log -- Device time: ${timestamp()}")
    }

    private fun timestamp(): String {
        return dateFormat.format(Date())
    }

    companion object
}
