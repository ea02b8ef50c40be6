package upcoming

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.teltanix.hsd_android_v2.myRides.ui.adapter.UpcomingRideRowView
import fs.ListAdapterBase
import us.cylevik.common.view.BaseViewHolder

class UpcomingRideAdapter : ListAdapterBase<UpcomingRide, UpcomingRideRowView>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val view = UpcomingRideRowView(context)
        return BaseViewHolder(view)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UpcomingRide>() {
            override fun areItemsTheSame(
                oldItem: UpcomingRide,
                newItem: UpcomingRide
            ): Boolean {
                // Rows match by trip id; two rows with no trip both give null and count as the
                // same item.
                return oldItem.legacyTrip?.id == newItem.legacyTrip?.id
            }

            override fun areContentsTheSame(
                oldItem: UpcomingRide,
                newItem: UpcomingRide
            ): Boolean {
                // Data class equality, so any changed field triggers a rebind.
                return oldItem == newItem
            }
        }
    }
}
