/*
 * A single available series, identified only by an optional uuid.
 */
package us.cylevik.client.response

class AvailableSeriesResponse(
    val uuid: String?
)
