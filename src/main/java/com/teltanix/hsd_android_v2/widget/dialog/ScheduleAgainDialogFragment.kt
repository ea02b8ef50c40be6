/*
 * Shows a dialog for scheduling a trip again on a new date while keeping the trip's time of day.
 * loadTrip reads the Trip argument and picks its start or end time as the reference. It then
 * writes a message naming the passengers and sets up the date picker. The shared calendar field
 * holds today's date with that time of day, and the picker updates it. On confirm, the chosen date
 * is checked against the weekend flag and the ride-time rules, and only a valid DateTime reaches
 * the listener before the dialog closes.
 */
package com.teltanix.hsd_android_v2.widget.dialog

import alerts.ErrorDialogs
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.TripType
import com.teltanix.hsd_android_v2.databinding.DialogScheduleAgainBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import common.ToastUtils
import config.FeatureFlags
import dialogs.AlertBuilder
import extras.BundleUtils
import helpers.DateUtils
import helpers.TripHelpers
import org.joda.time.DateTime
import us.cylevik.client.data.Trip
import java.util.Calendar
import java.util.Date

class ScheduleAgainDialogFragment : AppCompatDialogFragment() {

    private var listener: TimeSelectionListener? = null
    private val binding by viewBinding(DialogScheduleAgainBinding::bind)
    /**
     * Starts as the current moment. setupDatePicker overwrites its time-of-day fields, and the
     * picker callback and confirmSelection overwrite its date fields, so it ends up as the chosen
     * date plus the trip's time.
     */
    private val calendar = Calendar.getInstance()
    private var tripType: TripType? = null
    /**
     * The reference time shown in the message and copied into the picker's time of day; it must be
     * set before showTripMessage runs.
     */
    private var selectedTime: DateTime? = null

    init {
        setStyle(STYLE_NO_TITLE, R.style.ScheduleTheme_DatePicker)
    }

    fun setListener(listener: TimeSelectionListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_schedule_again, container)

    /**
     * Widens the dialog window to full width with content height on every resume.
     */
    override fun onResume() {
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadTrip()
    }

    private fun loadTrip() {
        // Without a trip argument the method returns here, leaving the message, the picker setup
        // and the button listeners unset.
        val trip = BundleUtils.getParcelable(arguments, "extraTrip", Trip::class.java) ?: return
        tripType = TripType.fromTrip(trip)
        // Same-pickup trip types repeat from the start time; every other type uses the planned or
        // actual end.
        selectedTime = if (tripType == TripType.SAME_PICKUP || tripType == TripType.SAME_PICKUP_DROPOFF) {
            trip.plannedOrActualStartTime
        } else {
            trip.plannedOrActualEnd
        }
        showTripMessage(trip)
        setupDatePicker(selectedTime?.toDate())

        binding.confirmButton.setOnClickListener { confirmSelection() }
        binding.cancelButton.setOnClickListener { dismissDialog() }
    }

    private fun setupDatePicker(date: Date?) {
        val selectedCalendar = Calendar.getInstance()
        // With a null date, selectedCalendar stays at now, so the current time of day is copied
        // instead.
        date?.let {
            selectedCalendar.time = it
        }

        calendar.set(Calendar.HOUR_OF_DAY, selectedCalendar.get(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, selectedCalendar.get(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, selectedCalendar.get(Calendar.SECOND))
        calendar.set(Calendar.MILLISECOND, selectedCalendar.get(Calendar.MILLISECOND))

        // minDate is today at the trip's time of day, so days before today cannot be picked.
        binding.datePicker.minDate = calendar.timeInMillis

        // The change callback keeps the calendar's date in step with the picker without touching
        // the time-of-day fields.
        binding.datePicker.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ) { _, year, month, day ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
        }
    }

    private fun showTripMessage(trip: Trip) {
        val passengers = TripHelpers.sortPassengers(TripHelpers.getPassengers(trip))

        // Bold names joined as "A, B and C"
        val passengersNames = StringBuilder()
        passengers.forEachIndexed { index, passenger ->
            passengersNames.append(boldOpenTag)
            passengersNames.append(passenger.firstName)
            passengersNames.append(boldCloseTag)
            when {
                // With two names, index 0 fails this test (0 < 0) and gets " and " below, giving
                // "A and B"; the last name never gets a separator, and a single name stands alone.
                index < passengers.size - 2 -> {
                    passengersNames.append(", ")
                }
                index < passengers.size - 1 -> {
                    passengersNames.append(" and ")
                }
            }
        }

        // Html.fromHtml turns the b tags into bold text; the string resource receives the names
        // and selectedTime formatted in the trip's time zone.
        binding.titleTextView.text = Html.fromHtml(
            context?.getString(
                R.string.schedule_again_message,
                passengersNames.toString(),
                DateUtils.formatDate(selectedTime, trip.timeZoneName)
            )
        )
    }

    private fun confirmSelection() {
        // Reads the picker directly instead of relying on the callback; set(year, month, day)
        // keeps the trip's hour, minute, second and millisecond.
        calendar.set(binding.datePicker.year, binding.datePicker.month, binding.datePicker.dayOfMonth)
        // If the check fails, the dialog stays open and the error shown by validateTime is the
        // only feedback.
        if (validateTime(calendar)) {
            listener?.onTimeSelected(DateTime(calendar))
        } else {
            return
        }
        dismissDialog()
    }

    private fun dismissDialog() {
        // Lets the dialog close even after the host's state has been saved.
        dismissAllowingStateLoss()
    }

    private fun showWeekendError() {
        val lifecycleActivity = getLifecycleActivity() ?: return
        AlertBuilder(lifecycleActivity).singleButton().withText(R.string.closed_weekends, R.string.no_weekend_riders).show()
    }

    private fun validateTime(calendar: Calendar): Boolean {
        // The weekend check applies only when the feature flag turns weekend rides off, and it
        // runs before the general ride-time validation.
        if (!FeatureFlags.instance.current().areWeekendRidesEnabled() && DateUtils.isWeekend(calendar)) {
            showWeekendError()
            return false
        }
        val validation = DateUtils.validateRideTime(DateTime(calendar))
        if (!validation.isValid()) {
            // Any visible toast is dismissed before the error dialog appears.
            ToastUtils.dismiss(context)
            ErrorDialogs.showError(validation.errorMessage(), getLifecycleActivity())
            return false
        }
        return true
    }

    companion object {
        private const val boldOpenTag = "<b>"
        private const val boldCloseTag = "</b>"
    }

    /**
     * Receives the validated date and time, once per successful confirm, just before the dialog
     * dismisses.
     */
    interface TimeSelectionListener {
        fun onTimeSelected(dateTime: DateTime)
    }
}
