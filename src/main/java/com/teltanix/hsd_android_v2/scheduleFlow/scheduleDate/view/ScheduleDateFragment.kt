/*
 * Lets the user pick a date on a DatePicker limited to the presenter's minimum and maximum dates.
 * The month, dayOfMonth and year properties read the picker directly. isComplete and showError
 * pass these values, with the configured time-zone id, to scheduleData checks. When scheduleData
 * is null, the step counts as incomplete and showError does nothing.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.scheduleDate.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ViewScheduleDateBinding
import datepresenter.ScheduleDatePresenter
import dateview.ScheduleDateView
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.BaseScheduleFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class ScheduleDateFragment :
    BaseScheduleFragment<ScheduleDateView, ScheduleDatePresenter>(),
        ScheduleDateView {

    private val binding by viewBinding(ViewScheduleDateBinding::bind)

    override fun createPresenter() = ScheduleDatePresenter()

    // The picked date must not be blocked, and must either be always allowed or lie outside the checked range.
    override fun isComplete() = scheduleData?.let {
        !it.isDateBeforeToday(month, dayOfMonth, year, getScheduleConfig()?.timeZoneId) &&
            (it.areWeekendRidesEnabled() || !it.isWeekendDate(month, dayOfMonth, year))
    } ?: false

    override fun showError() {
        scheduleData?.let {
            // A false result from showPastDateError stops here, so the weekend check runs only
            // when the past-date call returns true.
            if (!it.showPastDateError(month, dayOfMonth, year, activity, getScheduleConfig()?.timeZoneId))
                return

            it.checkWeekendClosed(month, dayOfMonth, year, activity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.view_schedule_date, container, false)

    override fun initViews() = with(binding) {
        // Both limits are set once when the views are initialised, so the picker offers only dates
        // between them.
        datePicker.minDate = presenter.getMinDate()
        datePicker.maxDate = presenter.getMaxDate()
    }

    val dayOfMonth: Int
        get() {
            return binding.datePicker.dayOfMonth
        }

    // DatePicker months are zero-based
    val month: Int
        get() {
            // For example, January is 0 on the picker and is reported here as 1, which is the form
            // the scheduleData checks receive.
            return binding.datePicker.month + 1
        }

    val year: Int
        get() {
            return binding.datePicker.year
        }

    /**
     * updateDate takes year, month and day in that order, which differs from this method's
     * parameter order. The trailing Unit makes the with block return Unit, as the override
     * requires.
     */
    override fun onDateSet(month: Int, day: Int, year: Int) = with(binding) {
        datePicker.updateDate(year, month, day)
        Unit
    }
}
