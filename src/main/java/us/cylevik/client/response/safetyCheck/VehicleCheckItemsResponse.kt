/*
 * Vehicle check items split into primary and secondary BoldTextItem lists, each nullable.
 */
package us.cylevik.client.response.safetyCheck

class VehicleCheckItemsResponse(
    val primaryItems: List<BoldTextItem>?,
    val secondaryItems: List<BoldTextItem>?
)
