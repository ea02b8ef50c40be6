// Stand-in for a Datadog Android SDK v1 internal (not served): the logs writer, a no-op sink.
package com.datadog.android.log.internal.domain

import com.datadog.android.core.internal.persistence.DataWriter
import com.datadog.android.log.internal.domain.event.LogEventSerializer
import com.datadog.android.v2.api.InternalLogger
import com.google.gson.JsonObject

/**
 * It keeps its serializer and logger but writes nothing.
 */
class LogsDataWriter(
    private val serializer: LogEventSerializer,
    private val internalLogger: InternalLogger
) : DataWriter<JsonObject>
