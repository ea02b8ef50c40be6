/*
 * Holds separate consumers for m_2 values and for m_2-string pairs, while itself consuming
 * strings.
 */
package app.telemetry

import com.google.gson.m_2

class TelemetryEventSink(
    private val rumEventConsumer: EventConsumer<m_2>,
    private val logsEventConsumer: EventConsumer<Pair<m_2, String>>
) : EventConsumer<String> {

    companion object
}
