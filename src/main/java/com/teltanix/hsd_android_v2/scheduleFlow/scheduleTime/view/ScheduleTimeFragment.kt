/*
 * Lets the user pick a pickup or drop-off time on a TimePicker and checks it against the base
 * class's schedule config and rules and against the presenter's availability. The presenter pushes
 * times through onTimeUpdated into applyTime, which raises the updating flag so that onTimeChanged
 * ignores the picker events it causes. Changes made by the user go through the AM/PM rule in
 * onTimeChanged. isValidTime checks the time without showing anything, while validateAndProceed
 * shows the past-time or cutoff message.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.scheduleTime.view

import ride.analytics.RideAnalytics
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import com.teltanix.hsd_android_v2.R
import app.binding.ViewScheduleTimeBinding
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.BaseScheduleFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import triptime.TripTimePresenter
import timeview.ScheduleTimeView
import app.map.setVisible

class ScheduleTimeFragment :
    BaseScheduleFragment<ScheduleTimeView, TripTimePresenter>(),
    TimePicker.OnTimeChangedListener,
    ScheduleTimeView {

    private val binding by viewBinding(ViewScheduleTimeBinding::bind)
    /**
     * This is true only while applyTime is setting the picker.
     */
    private var updating: Boolean = false
    /**
     * Together with lastAm, this holds the last hour and AM state, so a change of hour without an
     * AM/PM toggle can be detected.
     */
    private var lastHour: Int = 0
    private var lastAm = true

    /**
     * False when config or rules are missing or the time is past; otherwise the presenter must
     * report the time available.
     */
    override val isValidTime: Boolean
        get() {
            val cfg = getScheduleConfig() ?: return false
            val rules = scheduleData ?: return false

            // The past-time check uses the picker's current hour and minute in the config's time
            // zone.
            if (rules.isTimeInPast(cfg.month, cfg.day, cfg.year, compatHour, displayedMinute, cfg.timeZoneId)) return false

            return presenter.isTimeAvailable(compatHour, displayedMinute)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.view_schedule_time, container, false)

    override fun refreshPresenter(tripId: Int) {
        super.refreshPresenter(tripId)

        if (presenter.isSameDropoffTrip()) {
            RideAnalytics.trackBookingDropoffTime(context)
        }
    }

    override fun initViews() = with(binding) {
        timePicker.setOnTimeChangedListener(this@ScheduleTimeFragment)
    }

    override fun createPresenter(): TripTimePresenter = TripTimePresenter()

    /**
     * The flag is raised before the picker setters, and lastHour and lastAm are recorded, so the
     * next user change is compared against this time.
     */
    private fun applyTime(hour: Int, minute: Int, am: Boolean) = with(binding) {
        updating = true
        timePicker.compatHour = hour
        timePicker.setCompatMinute(minute)
        timePicker.setToAm(am)
        lastHour = hour
        lastAm = am
        updating = false
    }

    /**
     * Both values are read from the picker on every access, never cached.
     */
    val compatHour: Int get() = binding.timePicker.compatHour
    val displayedMinute: Int get() = binding.timePicker.getDisplayedMinute()

    override fun setTitleText(date1FormattedTimeText: String, fromOrTo: Int) {
        val str = getString(
            R.string.schedule_time,
            getString(fromOrTo),
            date1FormattedTimeText
        )

        // Html.fromHtml parses the markup in the formatted string resource.
        binding.headerView.text = Html.fromHtml(str)
    }

    override fun setSubTextRes(subTextRes: Int) {
        binding.headerView.setSubText(subTextRes)
    }

    override fun setSubTextVisible(showSubText: Boolean) {
        binding.headerView.subTextView?.setVisible(showSubText)
    }

    override fun onTimeUpdated(hour: Int, minute: Int) {
        // Hours 0 to 11 are AM and 12 to 23 are PM; for example, 14 gives am = false.
        val am = hour < 12
        applyTime(hour, minute, am)
    }

    override fun validateAndProceed() {
        val cfg = getScheduleConfig() ?: return
        val rules = scheduleData ?: return

        // A past time stops here before the cutoff check runs.
        if (!rules.showPastTimeError(cfg.month, cfg.day, cfg.year, compatHour, displayedMinute, activity, cfg.timeZoneId))
            return

        // A time past its booking window's deadline shows the window's message and is tracked.
        val withinCutoff = rules.handleInvalidBookingTime(cfg.month, cfg.day, cfg.year, compatHour, displayedMinute, activity)

        // A false result marks a time outside the cutoff, and only that case is sent to analytics.
        if (!withinCutoff)
            RideAnalytics.trackBookRideCutoff(activity)
    }

    override fun onTimeChanged(view: TimePicker, hour: Int, min: Int) {
        with(binding) {
            // Changes made by applyTime are ignored, so the AM/PM rule only acts on user input.
            if (updating) return

            // Hours 1-4 are switched to PM when the hour changes without an AM/PM change
            if (hour in 1..4 && lastHour != hour && lastAm == timePicker.isAm) {
                timePicker.setToAm(false)
            }
            // The hour and isAm are recorded after any switch, so the next call compares against
            // the picker's current state.
            lastHour = hour
            lastAm = timePicker.isAm
        }
    }
}
