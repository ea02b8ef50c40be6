/*
 * A dialog with a number picker for choosing a UserGender, which it returns through a
 * SelectionListener. newInstance stores the starting gender as a string argument. onViewCreated
 * reads it back and passes it to showGender, which sets up the picker and keeps the gender field
 * in step with the picker. Confirming wraps the current gender in a GenderSelection for the
 * listener. Cancelling closes the dialog without telling the listener.
 */
package com.teltanix.hsd_android_v2.widget.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.binding.AgeGenderDialogBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import listeners2.SelectionListener
import com.teltanix.hsd_android_v2.R
import app.map.setDimAmount
import us.cylevik.client.data.UserGender

class GenderDialog : DialogFragment(R.layout.age_gender_dialog) {
    inner class GenderSelection(gender: UserGender) {
        var gender: UserGender = gender
            private set
    }

    private val binding: AgeGenderDialogBinding by viewBinding(AgeGenderDialogBinding::bind)
    /**
     * This holds the current choice. showGender replaces the FEMALE default with the starting
     * gender, and the picker updates it on each change.
     */
    private var gender = UserGender.FEMALE
    private var listener: SelectionListener<GenderSelection>? = null

    private fun confirmSelection() {
        listener?.onSelected(GenderSelection(gender))
        dismiss()
    }

    private fun cancel() {
        dismiss()
    }

    private fun showGender(gender: UserGender) = with(binding) {
        this@GenderDialog.gender = gender

        // The picker's values are the enum ordinals from MALE to NON_BINARY. The displayed labels
        // map to these values by position, starting at minValue.
        genderPicker.minValue = UserGender.MALE.ordinal
        genderPicker.maxValue = UserGender.NON_BINARY.ordinal


        genderPicker.displayedValues = arrayOf(
            getString(R.string.age_and_grade_male),
            getString(R.string.age_and_grade_female),
            getString(R.string.non_binary)
        )
        genderPicker.value = gender.ordinal
        genderPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            this@GenderDialog.gender = UserGender.values()[newVal]
        }
    }

    fun setListener(listener: SelectionListener<GenderSelection>): GenderDialog {
        this.listener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDimAmount()
        // Both !! fail if the dialog was not built with newInstance, or if fromString cannot parse
        // the stored toString() text.
        val genderStr = arguments?.getString("gender")!!
        val gender = UserGender.fromString(genderStr)!!

        showGender(gender)

        with(binding) {
            positiveButton.setOnClickListener { confirmSelection() }
            negativeButton.setOnClickListener { cancel() }
        }
    }

    companion object {
        fun newInstance(gender: UserGender): GenderDialog {
            return GenderDialog().also {
                it.arguments = Bundle().also { args ->
                    args.putString("gender", gender.toString())
                }
            }
        }
    }
}
