/*
 * Shows a pickup line and a drop-off line beside icons and a connector. The text comes either
 * ready-made through setData or is built from waypoint lists: a single waypoint shows its location
 * label, and several show a plural count. setCompleted dims the icons and switches the text to the
 * secondary colour. setTextColor and setTextSize restyle both lines together.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.hsd_android_v2.R
import app.location2.WaypointLocations
import app.binding.WaypointSummaryBinding as ViewWaypointSummaryBinding
import app.map.lazyColor
import us.cylevik.client.data.Waypoint
import waypoint.WaypointSummary

class WaypointSummaryView : FrameLayout {

    private val binding: ViewWaypointSummaryBinding

    private val defaultTextColor by lazyColor(R.color.text_primary)
    private val completedTextColor by lazyColor(R.color.text_secondary)

    private val incompleteAlpha = 1f
    /**
     * Public so callers can change the dimming before calling setCompleted.
     */
    var completedAlpha = 0.5f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewWaypointSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun updateInfo(waypoints: List<Waypoint>?, isPickup: Boolean) {
        // A null or empty list keeps whatever text was there before.
        if (waypoints.isNullOrEmpty()) {
            return
        }

        val size = waypoints.size
        val infoTextView = if (isPickup) binding.pickupInfo else binding.dropoffInfo

        if (size == 1) {
            infoTextView.text = WaypointLocations.accountLocationLabel(waypoints[0], context)
        } else {
            // The count is passed twice, once to choose the plural form and once as its format
            // argument; three pickups give the pick_ups form formatted with 3.
            infoTextView.text = resources
                .getQuantityString(
                    if (isPickup) R.plurals.pick_ups else R.plurals.drop_offs,
                    size,
                    size
                )
        }
    }

    fun setCompleted(completed: Boolean) {
        val alpha = if (completed) completedAlpha else incompleteAlpha
        binding.run {
            beginIcon.alpha = alpha
            waypointConnector.alpha = alpha
            endIcon.alpha = alpha
        }
        // setCompleted and setTextColor write the same colours, so whichever is called last wins.
        val textColor = if (completed) completedTextColor else defaultTextColor
        binding.pickupInfo.setTextColor(textColor)
        binding.dropoffInfo.setTextColor(textColor)
    }

    /** The pickup and drop-off lines, already formatted. */
    fun setData(summary: WaypointSummary?) {
        // A null summary clears both lines.
        binding.pickupInfo.text = summary?.pickupInfo
        binding.dropoffInfo.text = summary?.dropoffInfo
    }

    fun setDropoffInfo(waypoints: List<Waypoint>?) {
        updateInfo(waypoints, false)
    }

    fun setPickupInfo(waypoints: List<Waypoint>?) {
        updateInfo(waypoints, true)
    }

    fun setTextColor(textColor: Int) {
        binding.pickupInfo.setTextColor(textColor)
        binding.dropoffInfo.setTextColor(textColor)
    }

    fun setTextSize(textSize: Float) {
        // The size is taken as raw pixels, not scaled sp.
        binding.pickupInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.dropoffInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }
}
