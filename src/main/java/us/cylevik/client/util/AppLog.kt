/*
 * Sends log messages to Timber, tagging each one with the simple name of the class that called the
 * public method. Every public method first calls callerTag, which reads a fresh stack trace, then
 * sets that tag on Timber and logs once, so the tag must be set right before the log call.
 * simpleClassName turns the stack frame's class name into a short tag.
 */
package us.cylevik.client.util

import android.os.Build
import java.util.regex.Pattern
import timber.log.Timber

object AppLog {
    /**
     * Anchored at the end, so Outer$Inner$1 keeps Outer$Inner; only numeric suffixes are stripped.
     */
    private val STACK_SUFFIX_PATTERN = Pattern.compile("(\\$\\d+)+$")

    @JvmStatic
    fun logError(message: String) {
        val logger = Timber
        logger.tag(callerTag())
        logger.log(104, message)
    }

    @JvmStatic
    fun logErrorThrowable(e: Throwable?) {
        val logger = Timber
        logger.tag(callerTag())
        logger.log(104, e)
    }

    private fun simpleClassName(element: StackTraceElement): String? {
        // Strip anonymous class suffixes such as $1$2
        var className = element.className
        val m = STACK_SUFFIX_PATTERN.matcher(className)
        if (m.find()) {
            className = m.replaceAll("")
        }

        // Example: com.example.Foo$1 becomes com.example.Foo and then Foo; a name with no dot
        // gives index -1, so substring(0) keeps it whole.
        val lastDotIndex = className.lastIndexOf('.')
        className = className.substring(lastDotIndex + 1)

        // Tag names longer than 23 characters are trimmed below API 24.
        if (className.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            className = className.substring(0, 23)
        }

        return className
    }

    @JvmStatic
    fun logDebug(data: String) {
        val logger = Timber
        logger.tag(callerTag())
        logger.d(data)
    }

    @JvmStatic
    fun logInfo(data: String) {
        val logger = Timber
        logger.tag(callerTag())
        logger.i(data)
    }

    @JvmStatic
    fun logThrowable(throwable: Throwable, s: String? = null) {
        val logger = Timber
        logger.tag(callerTag())
        if (s != null) {
            logger.e(throwable, s)
        } else {
            logger.e(throwable)
        }
    }

    @JvmStatic
    fun logWarning(data: String) {
        val logger = Timber
        logger.tag(callerTag())
        logger.log(103, data)
    }

    @JvmStatic
    fun logWarningThrowable(throwable: Throwable) {
        val logger = Timber
        logger.tag(callerTag())
        logger.log(103, throwable)
    }

    private fun callerTag(): String {
        // [0] callerTag, [1] the public logging method, [2] its caller
        val tempThrowable = Throwable()
        val stackTrace = tempThrowable.stackTrace
        // Fewer than three frames means there is no caller frame to name, and that case throws
        // instead of logging untagged.
        if (stackTrace.size > 2) {
            return simpleClassName(stackTrace[2]) ?: ""
        }

        throw IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?")
    }

    @JvmStatic
    fun logVerbose(data: String) {
        val logger = Timber
        logger.tag(callerTag())
        logger.v(data)
    }

    @JvmStatic
    fun logIfNotNull(s: String?) {
        // A null string logs nothing and skips the stack walk.
        if (s == null) return
        val logger = Timber
        logger.tag(callerTag())
        logger.log(102, s)
    }

    @JvmStatic
    fun logFormatted(data: String, vararg args: String?) {
        val logger = Timber
        logger.tag(callerTag())
        // With no args the two-argument overload is used; TimestampLogger calls it this way with
        // its already-built string.
        if (args.isNotEmpty()) {
            logger.log(101, data, *args)
        } else {
            logger.log(101, data)
        }
    }

    fun logCritical(message: String) {
        val logger = Timber
        logger.tag(callerTag())
        logger.log(105, message)
    }
}
