/*
 * A repeat-schedule editor made of a switch, a day selector and an end-date field, all inflated
 * from ViewRepeatingBinding. The shared calendar holds the chosen end date. setAttributes seeds
 * it, either from stored attributes or one week after the given date; the date picker updates it
 * through onDateSelected; and getAttributes copies it, with the selected days, into a
 * TripTemplateAttributes. The switch's isSelected mirrors its checked state, and that is what
 * getAttributes and isRepeating test. The picker's bounds come from the endDate passed to
 * setAttributes and are left out while it is null.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.binding.ViewRepeatingBinding
import app.core.AppPreferenceStore
import app.map.lazyDimen
import app.extensions.orZero
import app.location2.dayOfWeek
import app.location2.endOfDay
import app.location2.BookingDates.formatMonthDayYear
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.widget.dialog.DatePickerDialogFragment
import org.joda.time.DateTime
import java.util.Calendar
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.util.AppLog

class RepeatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), DatePickerDialogFragment.OnDateSelectedListener {

    private val binding = ViewRepeatingBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * getAttributes mutates this object in place, so an instance passed to setAttributes is itself
     * updated.
     */
    private var attributes: TripTemplateAttributes? = null
    private val endDateTextSize by lazyDimen(R.dimen.font_size_MED)
    /**
     * Starts at the current time until setAttributes or the picker sets it.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private var endDate: DateTime? = null

    init {
        initListeners()
    }

    private fun initListeners() {
        val organizer = AppPreferenceStore.getOrganizer(context)
        // A missing organizer or region counts as weekend rides disabled.
        val showWeekendRides = organizer?.region?.weekendRidesEnabled() ?: false

        binding.repeatSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.daySelector.setDaySelectorEnabled(showWeekendRides)
            binding.daySelector.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.endDate.visibility = if (isChecked) View.VISIBLE else View.GONE
            // getAttributes and isRepeating read isSelected, not isChecked, so it has to follow
            // the checked state here.
            binding.repeatSwitch.isSelected = isChecked
        }

        val endDateTextView = binding.endDate.textView
        endDateTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, endDateTextSize.toFloat())

        binding.endDate.setOnClickListener { showDatePicker() }
    }

    private fun showDatePicker() {
        val dialog = DatePickerDialogFragment()
        dialog.setOnDateSelectedListener(this)

        val bundle = Bundle()
        // The picker opens on the calendar's current end date.
        bundle.putLong("DatePickerDialogFragment.extras.date", calendar.timeInMillis)
        // Bounds run from endDate to 7 months less 5 days after it, and are omitted when endDate
        // is null.
        endDate?.let {
            bundle.putLong("minDate", it.millis.orZero())
            bundle.putLong("maxDate", it.plusMonths(7).minusDays(5).millis.orZero())
        }
        dialog.arguments = bundle
        // Requires the view's context to be a FragmentActivity; any other context throws
        // ClassCastException.
        dialog.show((context as FragmentActivity).supportFragmentManager, TAG)
    }

    private fun setDefaultEndDate(dateTime: DateTime?) {
        if (dateTime != null) {
            calendar.time = dateTime.toDate() ?: return
            // The default end date is exactly one week after the given date.
            calendar.add(Calendar.WEEK_OF_YEAR, 1)
            setEndDateText(DateTime(calendar.time))
        }
    }

    private fun setEndDateText(dateTime: DateTime) {
        binding.endDate.setText(formatMonthDayYear(dateTime, null))
    }

    /**
     * A null selection is ignored and keeps the previous end date.
     */
    override fun onDateSelected(dateTime: DateTime?) {
        if (dateTime == null) {
            return
        }
        calendar.time = dateTime.toDate()
        setEndDateText(dateTime)
    }

    fun getAttributes(): TripTemplateAttributes? {
        // Null tells callers the trip is not repeating.
        if (!binding.repeatSwitch.isSelected) {
            return null
        }

        if (attributes == null) {
            attributes = TripTemplateAttributes()
        }
        attributes?.setDays(binding.daySelector.selectedDays)
        // The stored end date is moved to the end of its day.
        attributes?.endDate = endOfDay(DateTime(calendar.time))
        return attributes
    }

    fun setAttributes(attributes: TripTemplateAttributes?, isReviewing: Boolean, endDate: DateTime?) {
        AppLog.logDebug("setAttributes: $attributes")
        AppLog.logDebug("isReviewing: $isReviewing")
        this.endDate = endDate
        this.attributes = attributes
        // With no attributes, the weekday of endDate is preselected, the end date defaults to a
        // week later, and row visibility is left untouched.
        if (attributes == null) {
            binding.daySelector.setSelectedDays(listOf(dayOfWeek(endDate?.toDate())))
            setDefaultEndDate(endDate)
            return
        }
        // Review mode shows only the summary; edit mode hides the summary and shows the controls.
        binding.repeatingSummary.visibility = if (isReviewing) View.VISIBLE else View.GONE
        binding.repeatSwitch.visibility = if (isReviewing) View.GONE else View.VISIBLE
        binding.switchSeparator.visibility = if (isReviewing) View.GONE else View.VISIBLE
        binding.daySelector.visibility = if (isReviewing) View.GONE else View.VISIBLE
        binding.endDate.visibility = if (isReviewing) View.GONE else View.VISIBLE

        if (isReviewing) {
            binding.repeatingSummary.setTripTemplateAttributes(attributes)
        } else {
            // The switch is on only if some day is selected. Setting isChecked fires the change
            // listener when the state differs, which also updates the rows.
            binding.repeatSwitch.isSelected = attributes.hasSelectedAnyDays()
            binding.repeatSwitch.isChecked = attributes.hasSelectedAnyDays()
            binding.daySelector.setSelectedDays(attributes.selectedDays)
            // A stored end date wins over the default. Routing it through onDateSelected updates
            // both the calendar and the text.
            if (attributes.endDate != null) {
                onDateSelected(attributes.endDate)
            } else {
                setDefaultEndDate(endDate)
            }
        }
    }

    val isRepeating: Boolean
        get() = binding.repeatSwitch.isSelected

    companion object {
        private val TAG = RepeatingView::class.java.simpleName
    }
}
