/*
 * Holds nullable paging counts: two totals, the page size and the page number.
 */
package us.cylevik.client.response

class PaginationMeta(
    val total: Int?,
    val overallTotal: Int?,
    val pageSize: Int?,
    val pageNumber: Int?,
)
