/*
 * Lists the trips returned when a series claim succeeds.
 */
package us.cylevik.client.response

class ClaimSeriesSuccess(
    val trips: List<SimpleTripResponse>?
)
