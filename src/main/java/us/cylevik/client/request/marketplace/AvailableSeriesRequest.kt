/*
 * Carries a search address and trip template UUID as one request.
 */
package us.cylevik.client.request.marketplace

class AvailableSeriesRequest(
    val searchAddress: String,
    val tripTemplateUuid: String
)
