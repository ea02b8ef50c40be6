/*
 * Holds the paging data for a history listing: two totals, a page size and a page number, and any
 * of them may be null.
 */
package us.cylevik.client.response.history

class HistoryMeta {
	val total: Int?
	val overallTotal: Int?
	val pageSize: Int?
	val pageNumber: Int?

	constructor(
		total: Int?,
		overallTotal: Int?,
		pageSize: Int?,
		pageNumber: Int?
	) {
		this.total = total
		this.overallTotal = overallTotal
		this.pageSize = pageSize
		this.pageNumber = pageNumber
	}
}
