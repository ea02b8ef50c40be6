package us.cylevik.client.response

import org.joda.time.DateTime
import us.cylevik.client.data.ClientObject

/**
 * Stores the total earnings of the week ending at [weekEndsAt].
 */
internal class EarningResponseElement(
    val weekEndsAt: DateTime?,
    val earningsCents: Int?,
) : ClientObject()
