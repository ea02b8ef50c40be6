/*
 * Shows a date picker limited to a min and max date and hands the chosen date back to whoever
 * opened it, as a fragment result under the request key carried in UiModel. newInstance stores the
 * UiModel in the arguments, and onViewCreated calls initViews, which reads it back, sets up the
 * picker and seeds the selected fields. After that, onDateChanged keeps the fields current. The
 * next button calls submitSelectedDate, which packs the fields into a SelectedDate, posts it and
 * closes the dialog. The stored month is always one-based.
 */
package com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.scheduleAgain

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.teltanix.hsd_android_v2.R
import app.binding.FragmentScheduleAgainDialogBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import app.map.putAny
import app.map.setWidthPercent

class ScheduleAgainDialogFragment : DialogFragment(R.layout.fragment_schedule_again_dialog), DatePicker.OnDateChangedListener {
    private val binding by viewBinding(FragmentScheduleAgainDialogBinding::bind)

    private lateinit var uiModel: UiModel
    /**
     * Hold -1 until initViews seeds them with the min date.
     */
    private var selectedYear: Int = -1
    private var selectedMonth: Int = -1
    private var selectedDay: Int = -1

    private fun submitSelectedDate() {
        // Reads the picker's current values again, so the result matches what is shown even if no
        // change callback has arrived.
        onDateChanged(binding.datePicker, binding.datePicker.year, binding.datePicker.month, binding.datePicker.dayOfMonth)
        val selectedDate = SelectedDate(selectedYear, selectedMonth, selectedDay)
        val result = Bundle().putAny(SELECTED_DATE_ARG, selectedDate)
        // The caller must listen with this same request key to receive the bundle.
        setFragmentResult(uiModel.requestKey, result)
        dismiss()
    }

    private fun initViews() {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        setWidthPercent(0.9f)

        binding.cancelButton.setOnClickListener { dismiss() }
        binding.nextButton.setOnClickListener { submitSelectedDate() }

        // A missing arguments bundle, or a value that is not a UiModel, ends in the exception
        // below, so the fragment must be built with newInstance.
        uiModel = arguments?.let {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(UI_MODEL_ARG, UiModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(UI_MODEL_ARG) as? UiModel
            }
        } ?: throw IllegalArgumentException("Missing UiModel. Must use newInstance() method.")

        val initialDetails = uiModel.minDate
        binding.header.text = uiModel.header
        binding.datePicker.minDate = initialDetails.millis
        binding.datePicker.maxDate = uiModel.maxDate.millis
        // DatePicker months are zero-based and Joda's run 1 to 12, so March (3) is passed as 2;
        // this fragment is registered as the change listener.
        binding.datePicker.init(initialDetails.year, initialDetails.monthOfYear - 1, initialDetails.dayOfMonth, this)

        // Seeded with Joda's one-based month, the same form onDateChanged stores.
        selectedDay = initialDetails.dayOfMonth
        selectedYear = initialDetails.year
        selectedMonth = initialDetails.monthOfYear
    }

    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        selectedDay = dayOfMonth
        selectedYear = year
        // DatePicker months are zero-based, the stored month is one-based
        selectedMonth = monthOfYear + 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * When omitted, minDate is now and maxDate is one year later; requestKey has no default.
     */
    @Parcelize
    class UiModel(
        val header: String,
        val minDate: DateTime = DateTime(),
        val maxDate: DateTime = DateTime().plusYears(1),
        val requestKey: String
    ) : Parcelable

    @Parcelize
    class SelectedDate(val year: Int, val monthOneIndexed: Int, val dayOfMonth: Int) : Parcelable

    companion object {
        private const val SELECTED_DATE_ARG = "selected_date"
        private const val UI_MODEL_ARG = "ui_model"

        /**
         * Puts the model where initViews expects it; without it, initViews throws.
         */
        fun newInstance(model: UiModel): ScheduleAgainDialogFragment {
            val dialog = ScheduleAgainDialogFragment()
            val args = Bundle()
            args.putParcelable(UI_MODEL_ARG, model)
            dialog.arguments = args
            return dialog
        }
    }
}
