/*
 * Fare totals, disclaimer and line items; only expanded is mutable, defaulting to false.
 */
package app.tripdetails

class FareDetails(
    val totalLabel: String,
    val totalValue: String,
    val peakPricing: Boolean,
    val disclaimerText: String?,
    val items: List<FareItem>,
    var expanded: Boolean = false
)
