/*
 * Wraps the claim result in the tripTemplate field.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class ClaimSeriesResponseContainer(
    val tripTemplate: ClaimSeriesResponse?
): ClientObject()
