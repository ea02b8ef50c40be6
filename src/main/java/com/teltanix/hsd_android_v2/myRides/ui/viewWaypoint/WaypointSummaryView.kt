/*
 * Shows a waypoint's pickup and dropoff text in a full-width info-window view. The layout is
 * inflated once when the view is built, and setData then only rewrites the two text fields.
 */
package com.teltanix.hsd_android_v2.myRides.ui.viewWaypoint

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.WaypointSummaryBinding as WaypointSummaryViewBinding
import infowindow.InfoWindow
import waypoint.WaypointSummary

class WaypointSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), InfoWindow<WaypointSummary> {
    private val binding: WaypointSummaryViewBinding

    init {
        // Passing true attaches the inflated layout as this FrameLayout's child, so no separate
        // addView is needed.
        binding = WaypointSummaryViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(data: WaypointSummary?) {
        // A null summary changes nothing, so the text shown last stays on screen.
        data?.let {
            binding.pickupInfo.text = it.pickupInfo
            binding.dropoffInfo.text = it.dropoffInfo
        }
    }
}
