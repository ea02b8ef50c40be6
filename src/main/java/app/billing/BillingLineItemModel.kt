/*
 * Copies a nullable BillingLineItem into mutable fields, and a null input leaves all three fields
 * null.
 */
package app.billing

import app.resources.FareType
import us.cylevik.client.data.BillingLineItem

class BillingLineItemModel(lineItem: BillingLineItem?) {
  @JvmField
  var label: String? = null
  @JvmField
  var kind: FareType? = null
  @JvmField
  var display: String? = null

  init {
    lineItem?.let {
      // The short label is used first, and the full label only when the short one is null.
      label = it.labelShort ?: it.label
      kind = FareType.fromLabel(it.kind)
      display = it.display
    }
  }
}
