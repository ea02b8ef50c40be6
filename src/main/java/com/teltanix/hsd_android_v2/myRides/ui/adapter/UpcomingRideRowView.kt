/*
 * A row view that shows one upcoming ride. The ride icon is scaled once at construction, and
 * setData copies the ride's calendar, rider and time text into the inflated layout. setData also
 * toggles the icon and the monitoring label, then swaps the waypoint list's addresses.
 */
package com.teltanix.hsd_android_v2.myRides.ui.adapter

import app.binding.UpcomingRideRowViewBinding
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.teltanix.hsd_android_v2.R
import app.map.getDrawableCompat
import app.map.lazyDimen
import app.map.scaleToFit
import app.map.setVisible
import us.cylevik.common.contract.BindableView
import upcoming.UpcomingRide
import waypoints.WaypointAdapter

class UpcomingRideRowView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<UpcomingRide> {

    private val binding = UpcomingRideRowViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both dimensions are resolved lazily, so the first read in init is where they load.
     */
    private val iconSize by lazyDimen(R.dimen.standard_margin_XL)
    private val iconPadding by lazyDimen(R.dimen.standard_margin)
    private val adapter = WaypointAdapter()

    private var iconDrawable: Drawable? = null

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        val resources = this.resources
        // The ic_ride resource must resolve to a BitmapDrawable; any other drawable type makes
        // this cast throw during construction.
        val bitmap = (context.getDrawableCompat(R.drawable.ic_ride) as BitmapDrawable).bitmap
        // The bitmap is scaled once to the XL margin size and reused on every bind, so rebinding
        // never rescales.
        iconDrawable = BitmapDrawable(resources, bitmap.scaleToFit(iconSize))

        with(binding) {
            waypointList.adapter = adapter
        }
    }

    /**
     * The icon goes on the left of the rider names. Padding is set only when showing it; hiding
     * clears the drawable and leaves the padding as it was.
     */
    private fun setIconVisible(visible: Boolean) {
        if (visible) {
            iconDrawable?.let {
                with(binding.riderNames) {
                    setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
                    compoundDrawablePadding = iconPadding
                }
            }
        } else {
            binding.riderNames.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * A null item changes nothing, so the row keeps whatever the previous bind showed.
     */
    override fun setData(item: UpcomingRide?) {
        if (item != null) {
            with(binding) {
                calendarDayOfWeek.text = item.calendarDayOfWeek
                calendarDate.text = item.calendarDayOfMonth
                calendarMonth.text = item.calendarMonth
                riderNames.text = item.riderNames
                pickUpTime.text = item.pickUpTime

                setIconVisible(item.matched)

                monitoringRideLabel.setVisible(item.monitoringRide)
                // The list's layout is unsuppressed only while its waypoints are replaced and is
                // suppressed again afterwards, so between binds it does not run layout passes of
                // its own.
                waypointList.suppressLayout(false)
                adapter.setWaypoints(item.addresses)
                waypointList.suppressLayout(true)
            }
        }
    }
}
