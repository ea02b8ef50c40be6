/*
 * Wraps one nullable earnings history, held as an EarningResponse.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

internal class EarningsResponse(
    val earningsHistory: EarningResponse?,
) : ClientObject()
