/*
 * List adapter for TripItem data whose view holders each wrap a SimpleAddressRow.
 */
package app.address.picker

import android.view.ViewGroup
import app.adapter.ItemListAdapter
import com.teltanix.hsd_android_v2.widget.addressAdapter.SimpleAddressRow
import us.cylevik.common.view.ItemViewHolder

class TripListAdapter : ItemListAdapter<TripItem, SimpleAddressRow>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Every holder gets a fresh row built from the parent's context; viewType is ignored.
        return ItemViewHolder(SimpleAddressRow(parent.context))
    }
}
