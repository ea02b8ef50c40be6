/*
 * Implements g_2 by ignoring calls to b and a and logging only calls to c.
 */
package clock

import a4.AppLogger
import h5.LogEvents
import th.g_2

class KronosErrorLogger : g_2 {

    override fun b(syncedTime: Long, deviceTime: Long) {
        // Do nothing.
    }

    override fun a(host: String) {
        // Do nothing.
    }

    override fun c(host: String, throwable: Throwable) {
        val msg = "Kronos onError @host:$host"
        // Logged as an ERROR aimed at maintainers, with the throwable attached.
        AppLogger.getInstance().log(
            LogEvents.Level.ERROR,
            LogEvents.Target.MAINTAINER,
            msg,
            throwable
        )
    }
}
