/*
 * Inflates a fixed add-rider row into a full-width FrameLayout and implements BindableView for
 * RiderListItem, so it can be bound like the other rows even though it shows nothing from the
 * item.
 */
package com.teltanix.hsd_android_v2.myRiders.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.AddRiderRowBinding
import app.passenger.priority.RiderListItem
import us.cylevik.common.contract.BindableView

class AddRiderRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<RiderListItem?> {

    private val binding = AddRiderRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Full width, with the height taken from the inflated layout.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(item: RiderListItem?) {
        // The add-rider row shows no item data
    }

}
