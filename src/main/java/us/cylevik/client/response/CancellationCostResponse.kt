/*
 * Wraps the cancellation cost for a trip, which is null when none is given.
 */
package us.cylevik.client.response

import us.cylevik.client.data.CancellationCost
import us.cylevik.client.data.ClientObject

class CancellationCostResponse(
    val trip: CancellationCost? = null
) : ClientObject()
