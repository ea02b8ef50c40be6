// Stand-in for a Datadog Android SDK v1 internal (not served): the log event serializer.
package com.datadog.android.log.internal.domain.event

/**
 * It serializes nothing because it has no members.
 */
class LogEventSerializer
