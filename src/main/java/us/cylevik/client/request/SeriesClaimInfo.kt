/*
 * Identifies one trip of a series by its uuid alone.
 */
package us.cylevik.client.request

class SeriesClaimInfo(
    val uuid: String
)
