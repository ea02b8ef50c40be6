package us.cylevik.client.response.promotions

import us.cylevik.client.data.ClientObject

/**
 * Both lists may be null as well as empty.
 */
class IncentivesResponse(
    val promotions: List<IncentiveResponse>?,
    val milestones: List<MilestoneResponse>?
) : ClientObject()
