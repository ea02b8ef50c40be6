/*
 * Converts billing summaries and their line items into fare display models, replacing null strings
 * with empty ones and a null item list with an empty list.
 */
package app.tripdetails

import app.billing.BillingLineItemModel
import app.billing.BillingSummary
import app.resources.FareType

fun BillingSummary.toFareDetails(): FareDetails =
    FareDetails(
        totalLabel = this.totalLabel.orEmpty(),
        totalValue = this.totalValue.orEmpty(),
        peakPricing = this.peakPricing,
        disclaimerText = this.disclaimerText,
        items = this.items?.map { it.toFareItem() }.orEmpty()
    )

fun BillingLineItemModel.toFareItem(): FareItem =
    FareItem(
        label = this.label.orEmpty(),
        display = this.display.orEmpty(),
        type = this.kind ?: FareType.FEE
    )
