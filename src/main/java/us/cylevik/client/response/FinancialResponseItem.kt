package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

/**
 * Stores the payout financials for driver's account.
 *
 */
class FinancialResponseItem(
    val earningsCents: Int?,
    val estimatedEarningsCents: Int?,
) : ClientObject()
