/*
 * Result of claiming a series: a uuid, plus a success part and a fail part, each of which may be
 * null.
 */
package us.cylevik.client.response

class ClaimSeriesResponse(
    val uuid: String?,
    val success: ClaimSeriesSuccess?,
    val fail: ClaimSeriesFailResponseContainer?
)
