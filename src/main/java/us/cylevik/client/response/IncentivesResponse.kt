/*
 * Wraps a nullable list of IncentiveResponse promotions as one ClientObject.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class IncentivesResponse(
    val promotions: List<IncentiveResponse>?
) : ClientObject()
