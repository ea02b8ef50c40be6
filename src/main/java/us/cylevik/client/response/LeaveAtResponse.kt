/*
 * Carries a single nullable leave-at time as a Joda-Time DateTime.
 */
package us.cylevik.client.response

import org.joda.time.DateTime
import us.cylevik.client.data.ClientObject

internal class LeaveAtResponse(
    val leaveAt: DateTime?,
) : ClientObject()
