/*
 * Binds CompletedRide items to CompletedRideItemView rows in a diffing list adapter. Each row view
 * gets the listener held when that row is created, so a later setListener call does not reach rows
 * already made.
 */
package app.fenrevel

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.teltanix.hsd_android_v2.fenreVel.adapter.CompletedRideItemView
import adapters.BaseListAdapter
import us.cylevik.common.view.ItemViewHolder

class FenreVelAdapter : BaseListAdapter<CompletedRide, CompletedRideItemView>(DIFF_CALLBACK) {

    private var listener: CompletedRideListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = CompletedRideItemView(parent.context, listener)
        return ItemViewHolder(view)
    }

    fun setListener(listener: CompletedRideListener?) {
        this.listener = listener
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CompletedRide>() {
            // Rides match by trip id, so two rides without a trip both compare as null and count
            // as the same item.
            override fun areItemsTheSame(oldItem: CompletedRide, newItem: CompletedRide) = oldItem.legacyTrip?.id == newItem.legacyTrip?.id
            override fun areContentsTheSame(oldItem: CompletedRide, newItem: CompletedRide) = oldItem == newItem
        }
    }
}
