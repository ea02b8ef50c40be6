/*
 * Groups the failed trips of a series claim under one main error message.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class ClaimSeriesFailResponseContainer(
    val mainErrorMessage: String?,
    val trips: List<ClaimSeriesFailResponse>?
):ClientObject()
