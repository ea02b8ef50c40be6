/*
 * Bottom-sheet date picker configured by a parcelable Config. newInstance stores the Config in the
 * arguments, and onSheetViewCreated reads it back and applies the header, limits, button text and
 * initial date. On confirm, a DateSelection plus the optional selection key is posted as a
 * fragment result under DateSelectorDialogFragment_request, and then the sheet dismisses. Config
 * and DateSelection are hand-written Parcelables whose write and read orders must match field for
 * field.
 */
package us.cylevik.common.dateSelector

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.DatePicker

import androidx.fragment.app.setFragmentResult

import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import org.joda.time.DateTime

import app.map.show
import us.cylevik.common.R
import app.ui.binding.FragmentDateSelectorDialogBinding
import us.cylevik.common.fragment.BaseBottomSheetFragment

class DateSelectorDialogFragment : BaseBottomSheetFragment() {
    override fun getLayoutId() = R.layout.fragment_date_selector_dialog

    val binding by viewBinding(FragmentDateSelectorDialogBinding::bind)

    /**
     * Caller-supplied key, echoed back with the result so the caller can tell which request the
     * date answers; it is cleared after each confirm.
     */
    private var pendingSelectionKey: Parcelable? = null

    override fun onSheetViewCreated(view: View) = with(binding) {
        observePeekHeight(view, findBottomSheetBehavior(view))

        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

        val config = arguments?.let {
            // API 33 added the typed getParcelable; older versions use the untyped call with a
            // safe cast, so a value of the wrong type becomes null.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("date_config", DateSelectorDialogFragment.Config::class.java)
            } else {
                it.getParcelable<Parcelable>("date_config") as? DateSelectorDialogFragment.Config
            }
        }
        // A null config leaves the picker at its defaults, so no max date is set even though
        // Config itself defaults maxDate to now.
        applyConfig(config)

        actionButton.setOnClickListener {
            onConfirmClicked()
        }
    }

    private fun applyConfig(config: DateSelectorDialogFragment.Config?): Unit = with(binding) {
        if (config == null) {
            return
        }

        pendingSelectionKey = config.selectionKey

        config.headerText?.let { text ->
            header.text = text
            header.show()
        }
        // sets max date acceptable to be picked
        config.maxDate?.let { date ->
            datePicker.maxDate = date.millis
        }
        // sets min date acceptable to be picked
        config.minDate?.let { date ->
            datePicker.minDate = date.millis
        }
        // button text
        config.buttonTitle?.let { title ->
            actionButton.text = title
        }

        // DateSelection months are 1-based and DatePicker months are 0-based, so a stored March
        // (3) is passed as 2.
        config.selectedDate?.let { selection ->
            datePicker.updateDate(
                selection.year,
                selection.month - 1,
                selection.day
            )
        }

        if (config.hideYear) {
            datePicker.setYearHidden(true)
        }
    }

    // sends the selected date back as a fragment result
    private fun onConfirmClicked() = with(binding) {
        val selection = DateSelection.fromDatePicker(datePicker)
        val result = Bundle().apply {
            // The result always carries the date; the key is added only when the config supplied
            // one.
            putParcelable("date_selection", selection)
            pendingSelectionKey?.let { key ->
                putParcelable("selection_key", key)
            }
        }
        setFragmentResult(
            "DateSelectorDialogFragment_request",
            result
        )

        /// clear state
        pendingSelectionKey = null

        dismiss()
    }

    /**
     * maxDate defaults to the moment the Config is built, so later dates are blocked unless the
     * caller passes null or another date.
     */
    class Config(
        val hideYear: Boolean = false,
        val maxDate: DateTime? = DateTime(),
        val minDate: DateTime? = null,
        val headerText: String? = null,
        val selectedDate: DateSelection? = null,
        val buttonTitle: String? = null,
        val selectionKey: Parcelable? = null,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (hideYear) 1 else 0)
            // Joda DateTime is Serializable, so it goes through writeSerializable; a null date is
            // written and read back as null.
            parcel.writeSerializable(maxDate)
            parcel.writeSerializable(minDate)
            parcel.writeString(headerText)
            // A 1/0 flag comes before the selection so the reader knows whether the three
            // DateSelection ints follow.
            selectedDate?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            parcel.writeString(buttonTitle)
            parcel.writeParcelable(selectionKey, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Config> {
                override fun createFromParcel(parcel: Parcel): Config {
                    // Fields are read in exactly the order writeToParcel wrote them; the selection
                    // key is loaded with Config's class loader.
                    return Config(
                        hideYear = parcel.readInt() != 0,
                        maxDate = parcel.readSerializable() as DateTime?,
                        minDate = parcel.readSerializable() as DateTime?,
                        headerText = parcel.readString(),
                        selectedDate = if (parcel.readInt() == 0) null else DateSelection.CREATOR.createFromParcel(parcel),
                        buttonTitle = parcel.readString(),
                        selectionKey = parcel.readParcelable(Config::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Config>(size)
            }
        }
    }

    class DateSelection(
        val month: Int,
        val day: Int,
        val year: Int
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(month)
            parcel.writeInt(day)
            parcel.writeInt(year)
        }

        companion object {
            @JvmField
            val CREATOR = DateSelectionCreator()

            /**
             * DatePicker months run from 0 to 11, so adding 1 turns January's 0 into 1.
             */
            fun fromDatePicker(datePicker: DatePicker): DateSelection {
                return DateSelection(
                    datePicker.month + 1,
                    datePicker.dayOfMonth,
                    datePicker.year
                )
            }

            /**
             * Joda's monthOfYear is already 1-based, so no shift is needed.
             */
            fun fromDateTime(date: DateTime) = DateSelection(date.monthOfYear, date.dayOfMonth, date.year)
        }

        class DateSelectionCreator : Parcelable.Creator<DateSelection> {
            /**
             * Kotlin evaluates arguments left to right, matching the month, day, year write order.
             */
            override fun createFromParcel(parcel: Parcel) = DateSelection(parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<DateSelection?>(size)
        }
    }

    companion object {
        /**
         * A null config leaves the arguments empty, and the sheet then shows an unconfigured
         * picker.
         */
        fun newInstance(config: DateSelectorDialogFragment.Config?) = DateSelectorDialogFragment().apply {
            arguments = Bundle().apply {
                config?.let { putParcelable("date_config", it) }
            }
        }
    }
}
