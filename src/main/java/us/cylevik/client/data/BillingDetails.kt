package us.cylevik.client.data

import app.extensions.intOrZero

@Suppress("unused")
class BillingDetails {

    /**
     * An initial list of [BillingLineItem]s that inform the user of the pricing base of the trip, prior to discounts
     */
    var pricingInfo: List<BillingLineItem>? = null

    /**
     * A secondary list of [BillingLineItem]s that inform the user of the line-items that *change* the pricing base (discounts, fees, adjustments, etc...)
     */
    var billingInfo: List<BillingLineItem>? = null

    var disclaimerText: String? = null
        private set

    private var duringPeak: Boolean? = null

    /**
     * Null lists count as zero items.
     */
    private val numberOfLineItems: Int get() = (pricingInfo?.size).intOrZero() + (billingInfo?.size).intOrZero()

    /**
     * The price is hidden only when both lists are empty.
     */
    fun shouldHidePrice(): Boolean = numberOfLineItems == 0

    /**
     * A breakdown needs at least two line items across both lists.
     */
    fun shouldShowFareBreakdown(): Boolean = numberOfLineItems > 1

    /**
     * billingInfo is searched first, so its item wins over a pricingInfo item of the same kind;
     * the match ignores case.
     */
    fun getLineItem(kind: String): BillingLineItem? {
        billingInfo?.find { kind.equals(it.kind, ignoreCase = true) }?.let { return it }
        return pricingInfo?.find { kind.equals(it.kind, ignoreCase = true) }
    }

    /**
     * Falls back to the first display value when there is no total item, or when that item has no
     * display.
     */
    fun getTotalValueOrFirstToDisplay() = getLineItem(KEY_TOTAL)?.display ?: firstDisplayValue

    fun duringPeak() = duringPeak == true

    fun setDisclaimerText(disclaimerText: String?): BillingDetails = apply { this.disclaimerText = disclaimerText }

    /**
     * When billingInfo's first item has no display, this moves on to pricingInfo's first item, not
     * to later billing items.
     */
    val firstDisplayValue get() = billingInfo?.firstOrNull()?.let { if (it.display != null) it.display else null } ?: pricingInfo?.firstOrNull()?.display

    companion object {

        const val KEY_TOTAL = "total"

    }
}
