/*
 * Base Timber tree with helpers that send messages and exceptions to Crashlytics or to
 * ErrorReporter, which subclasses call from log.
 */
package app.crashreport

import app.reporting.ErrorReporter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

abstract class CrashReportingLogger : Timber.Tree() {
    private val rawTag: String = "rawmsg"

    /**
     * Records the throwable, or a RuntimeException carrying the message when there is none.
     */
    protected fun recordException(msg: String, t: Throwable?) {
        if (t != null) {
            FirebaseCrashlytics.getInstance().recordException(t)
        } else {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException(msg))
        }
    }

    /**
     * Records a message
     */
    protected fun recordMessage(info: String) {
        FirebaseCrashlytics.getInstance().log(info)
    }

    protected fun logWithTag(message: String, tag: String?, t: Throwable?) {
        // A null tag gives an empty attribute map, so no "tag" key is sent.
        val mapTag = tag?.let { mapOf("tag" to it) } ?: emptyMap()

        report(message, t, attributes = mapTag)
    }

    /**
     * The attributes are passed as given to the shared ErrorReporter instance.
     */
    protected fun report(message: String, t: Throwable?, attributes: Map<String, Any>) {
        ErrorReporter.instance.report(message, t, attributes)
    }
}
