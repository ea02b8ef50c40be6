package us.cylevik.common.fragment

import android.graphics.Color
import android.view.View
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.ui.binding.DatePickerBinding as DatePickerBinding2
import us.cylevik.common.dateSelector.DateSelectorDialogFragment.DateSelection
import app.extensions.intOrZero
import listeners2.SelectionListener
import org.joda.time.DateTime
import com.teltanix.hsd_android_v2.R.layout as Layout2
import app.resources.ResourceIds
import java.util.Calendar
import java.util.Date

/**
 * Bottom-sheet dialog hosting a date picker. Supports min/max dates, a preselected
 * [DateSelection], an optional header message and a custom confirm-button background.
 * The picked date goes to the listener set with [setDateListener]; when the sheet is hidden
 * or cancelled the listener receives `null`.
 */
class BirthdaySelectionDialogFragment : BaseBottomSheetFragment(), View.OnClickListener {

    /** Background resource applied to the confirm button; -1 keeps the layout's background. */
    private var backgroundResId = -1

    /** Date shown when the sheet opens; set through [setSelectedDate]. */
    private var selectedDate = DateSelection(-1, 0, 0)

    /**
     * These settings are read only in onSheetViewCreated, so set them before the view is created.
     */
    private var spinnerMode: Boolean = false
    private var maxDateEnabled = true
    private var maxDate: Date? = null
    private var minDate: Date? = null
    private var message: String? = null
    private var dateListener: SelectionListener<DateSelection>? = null

    private val layoutId: Int = Layout2.sheet_birthday_selector
    val binding: DatePickerBinding2 by viewBinding(DatePickerBinding2::bind)

    override fun onSheetViewCreated(view: View) {
        observePeekHeight(view, findBottomSheetBehavior(view))

        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

        binding.actionButton.setOnClickListener(this)

        if (maxDateEnabled) {
            // Caps the picker at now; a non-null maxDate applied further down replaces this cap.
            binding.datePicker.maxDate = Date().time
        }

        // Month is zero-based, so 0 is valid while day and year must be positive; otherwise the
        // picker keeps its default date.
        if (selectedDate.month >= 0 && selectedDate.day > 0 && selectedDate.year > 0) {
            binding.datePicker.updateDate(
                selectedDate.year,
                selectedDate.month,
                selectedDate.day
            )
        }

        message?.let {
            binding.header.text = it
            binding.header.visibility = View.VISIBLE
        }

        minDate?.time?.let { binding.datePicker.minDate = it }
        maxDate?.time?.let { binding.datePicker.maxDate = it }

        if (backgroundResId != -1) {
            binding.actionButton.setBackgroundResource(backgroundResId)
        }

        if (spinnerMode) {
            binding.datePicker.setHeaderHidden(true)
        }
    }

    /** Preselects [date] in the picker; `null` is ignored. */
    fun setSelectedDate(date: Date?) {
        if (date == null) return
        // Default time zone; order is month, day, year with a zero-based month, so 5 March 1990
        // becomes DateSelection(2, 5, 1990).
        val calendar = Calendar.getInstance().also { it.time = date }
        selectedDate =
            DateSelection(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR))
    }

    override fun onClick(view: View) {
        val viewId = view.id
        val binding = binding

        if (viewId == ResourceIds.actionButton) {
            // Same order as setSelectedDate; the picker's month is zero-based too.
            dateListener?.onSelected(
                DateSelection(
                    binding.datePicker.month.intOrZero(),
                    binding.datePicker.dayOfMonth.intOrZero(),
                    binding.datePicker.year.intOrZero())
            )
            dismiss()
        }
    }

    override fun getLayoutId(): Int = layoutId

    override fun onSheetHidden() {
        // Null tells the listener no date was confirmed.
        dateListener?.onSelected(null)
    }

    fun setSpinnerMode(hide: Boolean): BirthdaySelectionDialogFragment {
        this.spinnerMode = hide
        return this
    }

    fun setBackgroundResId(g: Int) {
        backgroundResId = g
    }

    fun setDateListener(w: SelectionListener<DateSelection>?) {
        dateListener = w
    }

    fun setMaxDateEnabled(setMax: Boolean): BirthdaySelectionDialogFragment {
        maxDateEnabled = setMax
        return this
    }

    fun setMaxDate(v: Date?) {
        maxDate = v
    }

    fun setMessage(m: String?) {
        message = m
    }

    companion object {
        /** Returns the current date moved back by [age] years, or `null` for a non-positive age. */
        fun birthDateFromAge(age: Int): DateTime? {
            if (age <= 0) return null
            val now = DateTime()
            // Age 30 gives today's day and month 30 years back; Joda moves 29 February to the 28th
            // in a non-leap year.
            return now.withYear(now.year - age)
        }
    }
}
