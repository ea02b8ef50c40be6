/*
 * Minimum level NONE filters out debug, info and error calls before they reach write.
 */
package app.logging

class NoOpLogger : Logger(LogLevel.NONE) {
    override fun write(level: LogLevel, msg: String) {
        // No op.
    }
}
