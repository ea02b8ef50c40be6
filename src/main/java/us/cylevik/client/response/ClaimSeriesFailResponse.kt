/*
 * One trip that could not be claimed, with its errors, user messages and start time.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

class ClaimSeriesFailResponse(
    val tripUuid: String?,
    val errors: List<String>?,
    val userMessages: List<String>?,
    val startsAt: DateTime?
)
