/*
 * Displays one scheduled trip as a list row. The row inflates its layout into itself, and setData
 * copies the trip's day of week, day of month, month, rider names and pickup time into text views.
 * It passes the waypoint summary on to a nested view.
 */
package com.teltanix.hsd_android_v2.preemptiveCancel.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.PreemptiveItemRowBinding
import app.schedule.time.ScheduledTripItem
import us.cylevik.common.contract.BindableView

class PreemptiveItemRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<ScheduledTripItem> {

    private val binding = PreemptiveItemRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The row's own layout params make it fill the parent's width and wrap its content's
        // height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(item: ScheduledTripItem?) {
        // A null item changes nothing, so the row keeps whatever an earlier call showed.
        if (item != null) {
            binding.calendarDayOfWeek.text = item.calendarDayOfWeek
            binding.calendarDate.text = item.calendarDayOfMonth
            binding.calendarMonth.text = item.calendarMonth

            binding.riderNames.text = item.riderNames
            binding.pickUpTime.text = item.pickUpTime

            binding.waypointSummary.setData(item.waypointSummary)
        }
    }
}
