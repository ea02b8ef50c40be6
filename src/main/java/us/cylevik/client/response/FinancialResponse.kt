/*
 * Groups today, week and month financial items with a nullable Stripe account-setup flag.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class FinancialResponse(
    val today: FinancialResponseItem?,
    val week: FinancialResponseItem?,
    val month: FinancialResponseItem?,
    val stripeAccountSetup: Boolean?
) : ClientObject()
