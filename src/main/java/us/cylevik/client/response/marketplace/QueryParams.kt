/*
 * Carries nullable search settings: a Joda time window, a radius, a start address and an
 * urgent-only flag.
 */
package us.cylevik.client.response.marketplace

import org.joda.time.DateTime

class QueryParams(
    val startTime: DateTime?,
    val endTime: DateTime?,
    val searchRadius: Int?,
    val startAddress: String?,
    val urgentRidesOnly: Boolean?
)
