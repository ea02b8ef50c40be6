/*
 * Pairs a trip template uuid with the listed trips being claimed.
 */
package us.cylevik.client.request

class SeriesClaimRequest(
    val tripTemplateUuid: String,
    val trips: List<SeriesClaimInfo>
)
