/*
 * Pairs a page of weekly invoices with its paging metadata; either may be null.
 */
package us.cylevik.client.response.history

class WeeklyInvoicesResponse {
	val invoices: List<WeeklyInvoiceResponse>?
	val meta: HistoryMeta?

	constructor(invoices: List<WeeklyInvoiceResponse>?, meta: HistoryMeta?) {
		this.invoices = invoices
		this.meta = meta
	}
}
