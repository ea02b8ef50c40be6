/*
 * Immutable holder for billing totals, pricing flags, disclaimer text and optional line items.
 */
package app.billing

class BillingSummary(
  val totalLabel: String?,
  val totalValue: String?,
  val peakPricing: Boolean,
  private val carpool: Boolean,
  val disclaimerText: String?,
  val items: List<BillingLineItemModel>?
)
