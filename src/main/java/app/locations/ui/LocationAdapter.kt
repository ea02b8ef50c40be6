/*
 * Adapter that creates a row view from the type code each LocationItem reports, picking either the
 * add-location view or the location view. The items themselves live in the inherited items list of
 * ItemListAdapter.
 */
package app.locations.ui

import app.adapter.ItemListAdapter
import android.view.ViewGroup
import com.teltanix.hsd_android_v2.ftueRidersLocations.adapter.AddLocationView
import com.teltanix.hsd_android_v2.ftueRidersLocations.adapter.LocationView
import locations.LocationItem
import us.cylevik.common.view.ItemViewHolder

class LocationAdapter : ItemListAdapter<LocationItem, LocationView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // 1 = add-location entry, 2 = existing location
        val view = when (viewType) {
            1 -> {
                AddLocationView(parent.context)
            }
            2 -> {
                LocationView(parent.context)
            }
            else -> {
                null
            }
        }

        return ItemViewHolder(view!!)
    }

    override fun getItemViewType(position: Int): Int {
        // The code comes from the item itself, so each LocationItem decides which of the two views
        // it is shown with.
        return items[position].viewType
    }
}
