/*
 * Adds a row to a schedule-location list that shows nothing from its item. It keeps the item bound
 * through setData, and a tap on either the container or the add button passes that item to the
 * adapter listener's onItemChanged.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.scheduleLocation.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ScheduleAddItemViewBinding
import app.schedule.location.ScheduleLocationAdapter
import locationmodel.ScheduleLocationItem
import us.cylevik.common.contract.BindableView

@SuppressLint("ViewConstructor")
class AddScheduleLocationView
/**
 * The context is forced non-null with !!, so constructing the view with a null context throws.
 */
@JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context!!, attrs, defStyle), BindableView<ScheduleLocationItem> {

    private val binding = ScheduleAddItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    // This is the code-side constructor. The listener is assigned after the primary constructor,
    // the property initialisers and init have all run.
    constructor(
        context: Context?,
        onItemClickListener: ScheduleLocationAdapter.Listener?
    ) : this(context, null as AttributeSet?) {
        listener = onItemClickListener
    }

    private var data: ScheduleLocationItem? = null

    private var listener: ScheduleLocationAdapter.Listener? = null

    init {
        // The row fills the parent's width, and its height follows the inflated layout.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.container.setOnClickListener { notifyListener() }
        binding.addButton.setOnClickListener { notifyListener() }
    }

    @SuppressLint("SetTextI18n")
    override fun setData(item: ScheduleLocationItem?) {
        data = item
    }

    private fun notifyListener() {
        // This sends whatever item was last bound. It may be null if setData was never called or
        // was given null.
        listener?.onItemChanged(data)
    }
}
