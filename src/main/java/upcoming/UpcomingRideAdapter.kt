/*
 * Renders UpcomingRide items as UpcomingRideRowView rows and publishes taps through selectedTrip.
 * Rows are matched by Trip id and redrawn when any field changes.
 */
package upcoming

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.teltanix.hsd_android_v2.myRides.ui.adapter.UpcomingRideRowView
import adapters.BaseListAdapter
import us.cylevik.common.view.ItemViewHolder

class UpcomingRideAdapter : BaseListAdapter<UpcomingRide, UpcomingRideRowView>(DIFF_CALLBACK) {

    /** The ride whose row was last tapped. */
    val selectedTrip = MutableLiveData<UpcomingRide>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        val view = UpcomingRideRowView(context)
        val holder = ItemViewHolder(view)
        // The position is read when the tap happens, not at creation, so it follows list changes;
        // a null item is ignored.
        view.setOnClickListener { getItem(holder.bindingAdapterPosition)?.let { selectedTrip.value = it } }
        return holder
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UpcomingRide>() {
            override fun areItemsTheSame(
                oldItem: UpcomingRide,
                newItem: UpcomingRide
            ): Boolean {
                // Rides without a Trip both yield a null id, so any two of them count as the same
                // item.
                return oldItem.legacyTrip?.id == newItem.legacyTrip?.id
            }

            override fun areContentsTheSame(
                oldItem: UpcomingRide,
                newItem: UpcomingRide
            ): Boolean {
                // Data class equality compares every constructor field, the Trip included.
                return oldItem == newItem
            }
        }
    }
}
