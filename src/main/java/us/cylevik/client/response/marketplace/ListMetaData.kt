/*
 * Holds three nullable integer counts, so callers need defaults for each.
 */
package us.cylevik.client.response.marketplace

class ListMetaData(
    val filteredByTime: Int?,
    val filteredByDistance: Int?,
    val count: Int?
)
