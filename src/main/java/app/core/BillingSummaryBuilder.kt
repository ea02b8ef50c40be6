package app.core

import app.billing.BillingLineItemModel
import app.billing.BillingSummary
import us.cylevik.client.data.BillingDetails
import us.cylevik.client.data.BillingLineItem

/**
 * Builds BillingSummary objects from BillingDetails.
 */
object BillingSummaryBuilder {

    /**
     * Extract line items from billing and pricing info, filtering out the total item.
     */
    private fun buildLineItems(bd: us.cylevik.client.data.BillingDetails?): List<BillingLineItemModel>? {
        // Null when there are no details or neither list is present.
        if (bd == null) return null
        if (bd.billingInfo == null && bd.pricingInfo == null) return null

        // Pricing items come before billing items; items whose kind is "total" in any case are
        // skipped.
        val details = ArrayList<BillingLineItemModel>()
        val pricingInfo: List<BillingLineItem>? = bd.pricingInfo
        val billingInfo: List<BillingLineItem>? = bd.billingInfo

        if (pricingInfo != null && pricingInfo.isNotEmpty()) {
            var i = 0
            val size = pricingInfo.size
            while (i < size) {
                val lineItem = pricingInfo[i]
                if (!"total".equals(lineItem.kind, ignoreCase = true)) {
                    details.add(BillingLineItemModel(lineItem))
                }
                i++
            }
        }

        if (billingInfo != null && billingInfo.isNotEmpty()) {
            var i = 0
            val size = billingInfo.size
            while (i < size) {
                val lineItem = billingInfo[i]
                if (!"total".equals(lineItem.kind, ignoreCase = true)) {
                    details.add(BillingLineItemModel(lineItem))
                }
                i++
            }
        }

        return details
    }

    /**
     * Build a BillingSummary from BillingDetails.
     * Returns null if billingDetails is null or has no total line item.
     *
     * @param billingDetails the billing details from the ride
     * @param carpool whether the ride is a carpool; marks the total with an asterisk
     * @return a BillingSummary or null
     */
    fun buildBillingSummary(billingDetails: BillingDetails?, carpool: Boolean = false): BillingSummary? {
        if (billingDetails == null) return null

        // No total line item means no summary.
        val totalLineItem = billingDetails.getLineItem("total") ?: return null
        val label = totalLineItem.label
        val starIfCarpool: String = if (carpool) "*" else ""
        // For example, a carpool total displayed as "$12.00" becomes "$12.00*".
        val display: String = totalLineItem.display + starIfCarpool
        val disclaimerUrl = billingDetails.disclaimerText
        val lineItems: List<BillingLineItemModel>? = buildLineItems(billingDetails)

        return BillingSummary(label, display, billingDetails.duringPeak(), carpool, disclaimerUrl, lineItems)
    }
}
