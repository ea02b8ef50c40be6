/*
 * Shows a trip's waypoints in a recycler view whose adapter is created once per view and attached
 * in init, so each setData only replaces the adapter's items.
 */
package com.teltanix.hsd_android_v2.tripDetails.details.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.WaypointListItemBinding
import app.tripdetails.TripDetailsModel
import us.cylevik.common.contract.BindableView
import waypoints.WaypointListAdapter

class WaypointListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), BindableView<TripDetailsModel> {

    private val binding = WaypointListItemBinding.inflate(LayoutInflater.from(context), this, true)

    private val waypointAdapter = WaypointListAdapter()

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.recyclerView.setAdapter(waypointAdapter)
    }

    override fun setData(model: TripDetailsModel?) {

        // A null waypoint list keeps the previously shown items, while an empty list is passed to
        // the adapter like any other.
        model?.waypointItems?.let {
            waypointAdapter.setItems(it.toMutableList())
        }
    }
}
