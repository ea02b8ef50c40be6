/*
 * Shows one schedule location as a row with name, address and notes. setData copies these from the
 * item and sets the checkmark and the notes area according to the item's isSelected and isExpanded
 * flags. Taps on the row or on the notes are reported to the adapter listener with the bound item.
 * reset blanks the texts so the row can be reused, but it leaves the checkmark, the notes
 * visibility and the bound item as they were.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.scheduleLocation.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.LocationRowBinding
import app.map.setVisible
import app.schedule.location.ScheduleLocationAdapter
import locationmodel.ScheduleLocationItem
import us.cylevik.common.contract.BindableView

@SuppressLint("ViewConstructor")
class CollapsableLocationView
/**
 * The context is forced non-null with !!, so a null context throws during construction.
 */
@JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context!!, attrs, defStyle), BindableView<ScheduleLocationItem> {

    private val binding = LocationRowBinding.inflate(LayoutInflater.from(context), this, true)

    // This constructor is for creating the view in code. Because it runs after init, the click
    // handlers set there can still be used before the listener is assigned; they just report to
    // nobody until then.
    constructor(
        context: Context?,
        onItemClickListener: ScheduleLocationAdapter.Listener?
    ) : this(context, null as AttributeSet?) {
        listener = onItemClickListener
    }

    private var data: ScheduleLocationItem? = null

    private var listener: ScheduleLocationAdapter.Listener? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Taps only report to the listener: the row toggles its selection (onItemCollapsed), the
        // notes area opens the notes (onItemExpanded, as the step's notes prompt does).
        // Visibility changes only through setData or setAsExpanded.
        binding.notesText.setOnClickListener { notifyExpand() }
        binding.notesLayout.setOnClickListener { notifyExpand() }
        binding.rowLayout.setOnClickListener { notifyCollapse() }
    }

    // Only the text fields are cleared here. data, the listener, the checkmark and the notes
    // visibility keep their last values until the next setData.
    override fun reset() {
        binding.name.text = ""
        binding.address.text = ""
        binding.notesText.hint = ""
        binding.notesText.text = ""
    }

    @SuppressLint("SetTextI18n")
    override fun setData(item: ScheduleLocationItem?) {
        // A null item is ignored, so the row keeps showing and reporting the previous item instead
        // of being cleared.
        if (item == null) return

        data = item
        // Null fields become empty strings, so a reused row never keeps text from an earlier item.
        binding.name.text = item.name ?: ""
        binding.address.text = item.address ?: ""
        binding.notesText.hint = item.notesHint ?: ""
        binding.notesText.text = item.notes ?: ""

        setAsSelected(item.isSelected)
        setAsExpanded(item.isExpanded)
    }

    private fun notifyCollapse() {
        // This reports the last non-null item bound, or null if setData never received one.
        listener?.onItemCollapsed(data)
    }

    private fun notifyExpand() {
        listener?.onItemExpanded(data)
    }

    fun setAsExpanded(expanded: Boolean) {
        // This shows or hides the whole notes area only; the notes text and hint keep their
        // values.
        binding.notesLayout.setVisible(expanded)
    }

    fun setAsSelected(selected: Boolean) {
        binding.checkmark.setVisible(selected)
    }
}
