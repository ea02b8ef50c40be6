/*
 * List adapter for fare items in which every row is a newly built FareLineItemView, whatever the
 * view type.
 */
package ridedetails

import android.view.ViewGroup
import app.tripdetails.FareItem
import com.teltanix.hsd_android_v2.tripDetails.details.model.FareLineItemView
import app.adapter.ItemListAdapter
import us.cylevik.common.view.ItemViewHolder

class FareLineItemAdapter : ItemListAdapter<FareItem?, FareLineItemView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = FareLineItemView(parent.context)
        return ItemViewHolder(view)
    }
}
