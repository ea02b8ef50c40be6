/*
 * Adapter for billing line items in which each view holder wraps a new LineItemView built from the
 * parent's context.
 */
package app.billing

import android.view.ViewGroup
import app.adapter.ItemListAdapter
import com.teltanix.hsd_android_v2.billingDetails.LineItemView
import us.cylevik.common.view.ItemViewHolder

internal class BillingLineItemAdapter : ItemListAdapter<BillingLineItemModel, LineItemView>() {
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
    ): ItemViewHolder {
    return ItemViewHolder(LineItemView(parent.context))
  }
}
