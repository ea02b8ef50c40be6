/*
 * Renders one "add rider" row and reports a tap on the row, its button or its label to a
 * SelectionListener. The label always comes from the add_rider_title string, whatever item is
 * bound. Only the listener constructor sets a listener, so a view inflated from XML ignores taps.
 * The bound item is never displayed; it is only handed back on tap, and it is null until setData
 * runs.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiders.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.AddItemBinding
import app.contact.RiderItem
import com.teltanix.hsd_android_v2.R
import listeners2.SelectionListener
import us.cylevik.common.contract.BindableView

class AddRiderFamilyView : FrameLayout, BindableView<RiderItem> {
    private val binding: AddItemBinding

    private var itemClickListener: SelectionListener<RiderItem>? = null
    private var rider: RiderItem? = null

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, listener: SelectionListener<RiderItem>?) : this(context, null, 0) {
        itemClickListener = listener
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = AddItemBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.addItemMainLayout.setOnClickListener { notifyListener() }
        binding.addButton.setOnClickListener { notifyListener() }
        binding.addItemText.setOnClickListener { notifyListener() }
    }

    /**
     * Accepts null and stores it, so a later tap then reports null to the listener.
     */
    override fun setData(data: RiderItem?) {
        rider = data
        binding.addItemText.setText(R.string.add_rider_title)
    }

    private fun notifyListener() {
        itemClickListener?.onSelected(rider)
    }
}
