/*
 * Lets the user pick weekdays from seven DayCircleViews, Sunday through Saturday, and reports them
 * as java.util.Calendar constants. This view is the click listener for every circle, and onClick
 * toggles a circle while selectedCount tracks how many are on, so the last selected day cannot be
 * cleared by tapping. setSelectedDays seeds both the circles and the counter, and getSelectedDays
 * reads the circles back. setWeekendsVisible hides or shows the Saturday and Sunday circles and
 * swaps their margins.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.DaySelectorBinding
import util.setMarginsAll
import app.map.setVisible
import com.teltanix.hsd_android_v2.R
import java.util.Calendar

class DaySelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {

    private val binding =
        DaySelectorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Counts selected circles but is only kept in step through onClick and setSelectedDays;
     * selecting a circle any other way leaves it stale. It starts at 0 with no circle selected.
     */
    private var selectedCount: Int = 0

    init {
        bindClickListeners()
    }

    /**
     * Uses the small margin when all seven circles show and the large one when only five do,
     * passing it for two of the four margin slots and null for the other two.
     */
    private fun updateMargins(weekendsVisible: Boolean) {
        val margin = resources.getDimensionPixelSize(
            if (weekendsVisible) R.dimen.standard_margin_SM
            else R.dimen.standard_margin_LG
        )
        setMarginsAll(
            margin, margin, null, null,
            binding.sundayCircleView,
            binding.mondayCircleView,
            binding.tuesdayCircleView,
            binding.wednesdayCircleView,
            binding.thursdayCircleView,
            binding.fridayCircleView,
            binding.saturdayCircleView
        )
    }

    private fun bindClickListeners() {
        binding.sundayCircleView.setOnClickListener(this)
        binding.mondayCircleView.setOnClickListener(this)
        binding.tuesdayCircleView.setOnClickListener(this)
        binding.wednesdayCircleView.setOnClickListener(this)
        binding.thursdayCircleView.setOnClickListener(this)
        binding.fridayCircleView.setOnClickListener(this)
        binding.saturdayCircleView.setOnClickListener(this)
    }

    /**
     * Hiding Saturday and Sunday does not clear their selection, so a hidden but selected weekend
     * day is still returned by getSelectedDays.
     */
    fun setWeekendsVisible(weekendsVisible: Boolean) {
        binding.sundayCircleView.setVisible(weekendsVisible)
        binding.saturdayCircleView.setVisible(weekendsVisible)
        updateMargins(weekendsVisible)
    }

    /**
     * The result is always ordered Sunday to Saturday, whatever order the days were set in; for
     * example setSelectedDays(listOf(Calendar.FRIDAY, Calendar.MONDAY)) later gives [MONDAY,
     * FRIDAY], that is [2, 6].
     */
    fun getSelectedDays(): List<Int> {
        val days = mutableListOf<Int>()
        if (binding.sundayCircleView.isSelected) days.add(Calendar.SUNDAY)
        if (binding.mondayCircleView.isSelected) days.add(Calendar.MONDAY)
        if (binding.tuesdayCircleView.isSelected) days.add(Calendar.TUESDAY)
        if (binding.wednesdayCircleView.isSelected) days.add(Calendar.WEDNESDAY)
        if (binding.thursdayCircleView.isSelected) days.add(Calendar.THURSDAY)
        if (binding.fridayCircleView.isSelected) days.add(Calendar.FRIDAY)
        if (binding.saturdayCircleView.isSelected) days.add(Calendar.SATURDAY)
        return days
    }

    /**
     * A click on an unselected circle always selects it, while a click on a selected one clears it
     * only if another day stays selected. With Monday and Friday on (count 2), tapping Friday
     * leaves count 1, and tapping Monday then does nothing.
     */
    override fun onClick(view: View) {
        if (!view.isSelected) {
            view.isSelected = true
            selectedCount++
        } else if (selectedCount > 1) {
            view.isSelected = false
            selectedCount--
        }
    }

    /**
     * A null list changes nothing. Otherwise each circle is set from membership, and the counter
     * is taken from the list's size, not counted from the circles; an empty list clears all
     * circles and sets the count to 0.
     */
    fun setSelectedDays(selectedDays: List<Int>?) {
        if (selectedDays == null) return
        binding.sundayCircleView.isSelected = selectedDays.contains(Calendar.SUNDAY)
        binding.mondayCircleView.isSelected = selectedDays.contains(Calendar.MONDAY)
        binding.tuesdayCircleView.isSelected = selectedDays.contains(Calendar.TUESDAY)
        binding.wednesdayCircleView.isSelected = selectedDays.contains(Calendar.WEDNESDAY)
        binding.thursdayCircleView.isSelected = selectedDays.contains(Calendar.THURSDAY)
        binding.fridayCircleView.isSelected = selectedDays.contains(Calendar.FRIDAY)
        binding.saturdayCircleView.isSelected = selectedDays.contains(Calendar.SATURDAY)
        selectedCount = selectedDays.size
    }

}
