/*
 * A selectable option showing one of three travel-together modes, with a checkmark and colored
 * text when chosen. The mode is read once from an XML attribute during init and picks the label;
 * setSelected and isSelected keep selection in a local flag that changes the checkmark and text
 * color.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ViewRideTypeBinding
import app.map.lazyColor
import com.teltanix.hsd_android_v2.R
import mode.LocationMode
import mode.LocationMode.SAME_DROPOFF
import mode.LocationMode.SAME_PICKUP
import mode.LocationMode.SAME_PICKUP_DROPOFF
import com.teltanix.hsd_android_v2.R.styleable as StyleableAttrs
import us.cylevik.client.util.AppLog

class RideTypeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var rideType: LocationMode? = null
    private val binding = ViewRideTypeBinding.inflate(LayoutInflater.from(context), this, true)
    private val deselectedTextColor by lazyColor(R.color.text_primary)
    private val selectedTextColor by lazyColor(R.color.theme)
    /**
     * Shadows View's own selected state; setSelected never calls super, so the View's selected and
     * drawable state stay unchanged.
     */
    private var selected: Boolean = false

    init {
        setUpView(attrs)
    }

    private fun updateLabel() {
        // While rideType is still null, the label is left as it is.
        when (rideType) {
            SAME_PICKUP -> binding.rideTypeText.setText(R.string.picked_up_together)
            SAME_DROPOFF -> binding.rideTypeText.setText(R.string.dropped_off_together)
            SAME_PICKUP_DROPOFF -> binding.rideTypeText.setText(R.string.pu_do_together)
            else -> {
            }
        }
    }

    private fun setUpView(attrs: AttributeSet?) {
        // Without attributes the mode defaults to SAME_PICKUP.
        if (attrs == null) {
            rideType = SAME_PICKUP
            updateLabel()
            return
        }
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.RideTypeView)
        // Reads index 0 of the RideTypeView styleable: 1 maps to SAME_DROPOFF, 2 to
        // SAME_PICKUP_DROPOFF, and 0 or any other value to SAME_PICKUP.
        val rideTypeInt = a.getInt(0, 0)

        rideType = when (rideTypeInt) {
            1 -> SAME_DROPOFF
            2 -> SAME_PICKUP_DROPOFF
            else -> SAME_PICKUP
        }
        a.recycle()
        updateLabel()
    }

    override fun setSelected(selected: Boolean) {
        AppLog.logDebug("setSelected: $selected")
        this.selected = selected
        binding.checkmark.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        binding.rideTypeText.setTextColor(if (selected) selectedTextColor else deselectedTextColor)
        updateLabel()
    }

    override fun isSelected(): Boolean {
        return selected
    }

    /**
     * Safe to force-unwrap after construction, because setUpView assigns rideType on both of its
     * paths.
     */
    fun getRideType(): LocationMode {
        return rideType!!
    }
}
