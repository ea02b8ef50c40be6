package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

/**
 * Stores the stage of the driver's flow status.
 *
 */
internal class FlowStageResponse(
    val flowStage: String?,
) : ClientObject()
