/*
 * Routes Timber log calls by priority code to the tagged error reporter, to Crashlytics or to
 * Bugsnag.
 */
package app.crashreport

import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Event
import com.bugsnag.android.Severity

class BugsnagLogger : CrashReportingLogger() {

    // Custom priorities 101-105 choose where the message is reported.
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Standard Android priorities and any other value fall into the empty else branch and are
        // dropped.
        when (priority) {
            101 -> {
                logWithTag(message, tag, t)
            }
            102 -> {
                recordMessage(message)
            }
            103 -> {
                recordException(message, t)
            }
            104 -> {
                // The Throwable t is ignored here; a new RuntimeException built from the message
                // is sent instead.
                Bugsnag.notify(
                    RuntimeException(message)
                ) { event: Event -> markAsError(event) }
            }
            105 -> {
                Bugsnag.leaveBreadcrumb(message)
            }
            else -> {
            }
        }
    }

    /**
     * Returning true lets Bugsnag send the event.
     */
    private fun markAsError(event: Event): Boolean {
        event.setSeverity(Severity.ERROR)
        return true
    }
}
