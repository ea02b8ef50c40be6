/*
 * An info-window view that shows a LocationItem's name and address at full width with wrapped
 * height.
 */
package com.teltanix.hsd_android_v2.widget.location

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.LocationViewBinding
import locations.LocationItem
import views.InfoWindow

class LocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), InfoWindow<LocationItem?> {

    private val binding = LocationViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(location: LocationItem?) {
        // A null item leaves the text from the previous call in place.
        if (location == null) return
        // A missing name or address clears that field instead of keeping old text.
        binding.locationName.text = location.name ?: ""
        binding.locationAddress.text = location.address ?: ""
    }
}
