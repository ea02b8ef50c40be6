/*
 * Sends each message at debug level through Kermit's default logger.
 */
package logging

/**
 * Debug log of the survey screen, written through the SDK's Kermit logger.
 */
object Logger {
    fun log(message: String) {
        co.touchlab.kermit.Logger.d(message)
    }
}
