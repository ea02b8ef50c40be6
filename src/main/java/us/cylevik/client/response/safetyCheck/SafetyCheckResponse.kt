/*
 * The result of a safety check: submission time and pass flag, both nullable.
 */
package us.cylevik.client.response.safetyCheck

import org.joda.time.DateTime

class SafetyCheckResponse(
    val submittedAt: DateTime?,
    val passedCheck: Boolean?
)
