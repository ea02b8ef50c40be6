/*
 * Carries a single nullable submission time as a Joda-Time DateTime.
 */
package us.cylevik.client.response

import org.joda.time.DateTime
import us.cylevik.client.data.ClientObject

internal class HealthCheckResponse(
    val submittedAt: DateTime?,
) : ClientObject()
