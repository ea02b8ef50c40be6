/*
 * Takes a telemetry object and an optional core, and at construction builds an event consumer
 * inside the nested feature class. That consumer writes through both a feature writer and a logs
 * writer when the core exposes them, and otherwise does nothing. Both holders keep their inputs
 * privately.
 */
package telemetry2

import app.telemetry.EventConsumer
import app.telemetry.NoOpEventConsumer
import app.telemetry.TelemetryEventSink
import core.feature.DefaultsHolder
import core.feature.FeatureEventConsumer
import diagnostics.Telemetry
import logs.LogsSdkCore
import sdk.InternalCore

class DatadogTelemetry(
    telemetry: Telemetry,
    datadogCore: InternalCore?,
) {
    private val telemetryHolder = TelemetryHolder(telemetry)
    private val feature = CoreFeature(core = datadogCore)
    private val core = datadogCore

    private class CoreFeature(core: InternalCore?) {
        private val core = core

        private val reader = buildReader()

        private fun buildReader(): EventConsumer<String> {

            val feature = core?.writerFeature
            val loggerHolder = core?.logsWriterHolder

            val defaults = DefaultsHolder()

            // Both writers must be present. A null core, or a core missing either writer, falls
            // back to a consumer that does nothing. One DefaultsHolder instance is shared by both
            // sinks.
            return if (loggerHolder != null && feature != null) {
                TelemetryEventSink(
                    FeatureEventConsumer(
                        core,
                        featureWriter = feature.writer,
                        defaults = defaults,
                    ),
                    LogsSdkCore(core, loggerHolder.writer, defaults),
                )
            } else NoOpEventConsumer()
        }
    }

    companion object

    private class TelemetryHolder(
        telemetry: Telemetry,
    ) {
        private val telemetry: Telemetry = telemetry
    }
}
