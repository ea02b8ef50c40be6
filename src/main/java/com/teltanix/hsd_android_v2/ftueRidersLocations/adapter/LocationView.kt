/*
 * A full-width, wrap-content row that inflates the location layout and, when given a LocationItem,
 * shows that item's name and address; a null item leaves the row's text as it was.
 */
package com.teltanix.hsd_android_v2.ftueRidersLocations.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.binding.LocationViewBinding

import us.cylevik.common.contract.BindableView

import locations.LocationItem

class LocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), BindableView<LocationItem> {

    private val binding = LocationViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(item: LocationItem?) {
        binding.run {
            // Returning here on null skips both text updates, so the views keep what they showed
            // before; a missing name or address shows as empty text instead.
            item ?: return
            locationName.text = item.name ?: ""
            locationAddress.text = item.address ?: ""
        }
    }
}
