package com.teltanix.hsd_android_v2.fenreVel.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.CompletedRideItemBinding
import app.fenrevel.CompletedRide
import app.fenrevel.CompletedRideListener
import app.map.setVisible
import us.cylevik.client.data.Trip
import us.cylevik.common.contract.BindableView
import waypoints.WaypointAdapter

class CompletedRideItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), BindableView<CompletedRide> {

    private val binding: CompletedRideItemBinding = CompletedRideItemBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var trip: Trip
    
    private var listener: CompletedRideListener? = null
    private val waypointAdapter = WaypointAdapter()

    init {
        // Each row fills the parent width and wraps its height regardless of the attributes it was
        // inflated with.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.waypointList.adapter = waypointAdapter
        binding.feedbackButton.setOnClickListener { onFeedbackClick(it) }
        binding.detailsButton.setOnClickListener { onDetailsClick(it) }
    }

    /**
     * Rows built through the one-argument constructor keep a null listener, so clicks on them do
     * nothing.
     */
    constructor(context: Context, listener: CompletedRideListener?) : this(context) {
        this.listener = listener
    }

    private fun onFeedbackClick(view: View) {
        listener?.onRideClicked(trip)
    }

    private fun onDetailsClick(view: View) {
        // Delegate to listener
        listener?.onRideCancelRequested(trip)
    }

    override fun isSelectable(): Boolean = false

    override fun setData(data: CompletedRide?) {
        if (data == null) return

        // Throws if legacyTrip is null; trip must be set here before any button click, because
        // both click handlers read the lateinit field.
        this.trip = data.legacyTrip!!

        binding.calendarDayOfWeek.text = data.calendarDayOfWeek
        binding.calendarDate.text = data.calendarDayOfMonth
        binding.calendarMonth.text = data.calendarMonth
        binding.riderNames.text = data.riderNames
        binding.pickUpTime.text = data.pickUpTime

        // Exactly one of the feedback button and the waypoint list is visible, chosen by
        // needsRating.
        binding.feedbackButton.setVisible(data.needsRating)
        binding.waypointList.setVisible(!data.needsRating)

        // Layout suppression is lifted only while the waypoints are replaced, then restored so the
        // nested list stays frozen inside the row.
        if (!data.needsRating) {
            binding.waypointList.suppressLayout(false)
            waypointAdapter.setWaypoints(data.addresses)
            binding.waypointList.suppressLayout(true)
        }
    }
}
