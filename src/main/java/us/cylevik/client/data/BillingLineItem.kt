/*
 * A priced line item with labels, amount, display text and kind. Only display and kind can be set
 * from outside, through setters that return the item for chaining.
 */
package us.cylevik.client.data

@Suppress("unused")
class BillingLineItem : ClientResource() {
    var label: String? = null
        private set
    var labelShort: String? = null
        private set
    var amount: Double? = null
        private set
    var display: String? = null
        private set
    var kind: String? = null
        private set

    fun setDisplay(display: String?) = apply { this.display = display }

    fun setKind(kind: String?) = apply { this.kind = kind }
}
