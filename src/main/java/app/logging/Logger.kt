/*
 * Filters messages by comparing enum order against the minimum level, then passes the ones that
 * clear it to write.
 */
package app.logging

abstract class Logger(level: LogLevel) {
    private var minLevel: LogLevel = level

    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    fun error(msg: String) {
        log(LogLevel.ERROR, msg)
    }

    fun info(msg: String) {
        log(LogLevel.INFO, msg)
    }

    fun isEnabled(lvl: LogLevel): Boolean {
        // With minLevel INFO, DEBUG fails while INFO and ERROR pass.
        return minLevel <= lvl
    }

    /**
     * The message lambda runs only when the level is enabled, so strings that would be dropped are
     * never built.
     */
    fun logLazy(lvl: LogLevel, msg: () -> String) {
        if (isEnabled(lvl)) {
            log(lvl, msg())
        }
    }

    abstract fun write(level: LogLevel, msg: String)

    private fun log(level: LogLevel, msg: String) {
        if (shouldLog(level)) {
            write(level, msg)
        }
    }

    private fun shouldLog(level: LogLevel): Boolean {
        return minLevel <= level
    }
}
