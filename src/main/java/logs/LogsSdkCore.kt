/*
 * Consumes pairs of an m_2 value and a tag string, filtering them by tag.
 */
package logs

import com.google.gson.m_2
import h5.i_2
import n5.h_2
import app.telemetry.c_2
import v5.b_2

internal class LogsSdkCore(
    private val sdkCore: i_2,
    private val userLogsWriter: h_2<m_2>,
    private val rumContextProvider: b_2
) : c_2<Pair<m_2, String>> {

    override fun consume(event: Pair<m_2, String>) {
        // Events whose tag is not "log" are dropped at once.
        if (event.second !in allowedTags) return
    }

    companion object {
        private val allowedTags = setOf("log")
    }
}
