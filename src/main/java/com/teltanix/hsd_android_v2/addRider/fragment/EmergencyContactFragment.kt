/*
 * Collects an emergency contact's first name, last name and phone number on one page of the
 * add-rider flow, and turns the form's state into enable and disable calls on the host activity.
 * Each time the page is selected, onPageSelected copies the edit-mode and save-in-progress flags
 * into preFilled and pendingSave. Focus changes on the three inputs and edits to the phone field
 * then read those cached flags. Validation reads the trimmed names and a digits-only phone number
 * through the getters, and runs the validator's safety checks before its completeness checks.
 */
package com.teltanix.hsd_android_v2.addRider.fragment

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltanix.hsd_android_v2.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import d7.ToastUtils
import app.binding.EmergencyContactBinding
import ph.text
import y6.FocusListenerAdapter
import java.util.Locale

class EmergencyContactFragment : BaseAddRiderFragment(), TextWatcher {

    /**
     * Copied from coreActivity.isEditMode() on each page selection, so it stays false until
     * onPageSelected has run once.
     */
    private var preFilled: Boolean = false
    /**
     * Copied from isSaveInProgress() on page selection; it separates the update case from the save
     * case in updateNextButton.
     */
    private var pendingSave: Boolean = false
    private val binding by viewBinding(EmergencyContactBinding::bind)

    /**
     * Sets next button state based on form validation
     */
    private fun updateNextButton() {
        val coreActivity = coreActivity ?: return

        // The two cases cannot both be true because one requires pendingSave and the other its
        // negation. For example, with pendingSave false, edit mode off and canProceed true, only
        // isUpdate holds.
        val isUpdate = !pendingSave && !coreActivity.isEditMode() && coreActivity.canProceed()
        val isSave = pendingSave && coreActivity.canProceed()

        // When the form is invalid and the phone field lacks focus, only the fields are disabled
        // and the next button is left as it was.
        if (isContactInputActive()) {
            // If the activity cannot proceed, next is still enabled, and the fields are re-enabled
            // only when no save is pending.
            if (!coreActivity.canProceed()) {
                if (!pendingSave) coreActivity.setFieldsEnabled(true)

                coreActivity.setNextEnabled(true)
                return
            }

            if (isUpdate) coreActivity.setFieldsEnabled(true)
            if (isUpdate || isSave) coreActivity.setNextEnabled(true)
        } else coreActivity.setFieldsEnabled(false)
    }

    /**
     * Returns state of input fields
     */
    private fun isContactInputActive(): Boolean = isFormValid() || binding.phoneNumberEt?.hasFocus() == true

    /**
     * Monitors user input for progress
     */
    private fun onFieldFocusChanged(view: View, hasFocus: Boolean) {
        val coreActivity = coreActivity ?: return
        // Requires all three: the activity can proceed, the page was opened in edit mode, and the
        // activity reports auto-advance.
        val autoAdvance = coreActivity.canProceed() && preFilled && coreActivity.shouldAutoAdvance()

        when (view.id) {
            R.id.ecFirstName -> {
                toggleFocus(hasFocus, binding.nameLayout, binding.firstNameEt)

                // `!= true` also matches a null text, so this returns early unless the last name
                // is known to be blank. Only a fresh entry whose last name is still empty disables
                // next on focus.
                if (hasFocus && !preFilled && binding.lastNameEt?.text()?.trim()?.isEmpty() != true) return

                if (hasFocus) coreActivity.setNextEnabled(false)
            }
            R.id.ecLastName -> {
                toggleFocus(hasFocus, binding.nameLayout, binding.lastNameEt)

                // Same rule one field later: the phone field must be known to be blank before
                // focusing the last name disables next.
                if (hasFocus && !preFilled && binding.phoneNumberEt?.text()?.trim()?.isEmpty() != true) return

                if (hasFocus) coreActivity.setNextEnabled(false)
            }
            R.id.phoneNumberEt -> {
                toggleFocus(hasFocus, binding.phoneLayout, binding.phoneNumberEt)

                // Gaining focus on the phone field enables next unless autoAdvance holds.
                if (hasFocus && !autoAdvance) coreActivity.setNextEnabled(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_add_rider_emergency_contact, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The formatting watcher inserts separators into the text, which is why phoneDigits strips
        // non-digits before validating.
        binding.phoneNumberEt.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.phoneNumberEt.addTextChangedListener(this)
        // One function reference serves all three fields, and onFieldFocusChanged tells them apart
        // by view id.
        val focusChangeListener: (View, Boolean) -> Unit = ::onFieldFocusChanged
        binding.firstNameEt.onFocusChangeListener = FocusListenerAdapter(focusChangeListener)
        binding.lastNameEt.onFocusChangeListener = FocusListenerAdapter(focusChangeListener)
        binding.phoneNumberEt.onFocusChangeListener = FocusListenerAdapter(focusChangeListener)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // updateNextButton returns Unit, not null, so the elvis return fires only when
        // coreActivity is null, and in that case no toast is shown.
        coreActivity?.let {
            this.preFilled = it.isEditMode()
            this.pendingSave = it.isSaveInProgress()

            updateNextButton()
        } ?: return

        // The label is one-based, so position 0 shows "Rider Emergency Contact 1". Locale.US keeps
        // the digits in ASCII form.
        ToastUtils.show(lifecycleActivity, String.format(Locale.US, "Rider Emergency Contact %d", position + 1))
    }

    override fun validateForm() {
        val formValidator = formValidator ?: return

        // If any safety check fails, validation stops here without showing a missing-field error.
        if (
            !formValidator.isNameSafe(firstName, lifecycleActivity) ||
            !formValidator.isNameSafe(lastName, lifecycleActivity) ||
            !formValidator.isPhoneSafe(phoneDigits, lifecycleActivity)
        ) return

        // Only the first failing field is handled. Instead of an error, focus moves forward when
        // the user is still on the field just before the failing one.
        if (!formValidator.isFirstNameValid(firstName)) {
            showError(R.string.missing_first_name)
            return
        } else if (!formValidator.isLastNameValid(lastName)) {
            if (binding.firstNameEt?.hasFocus() == true) binding.lastNameEt?.requestFocus()
            else showError(R.string.missing_last_name)
            return
        } else if (!formValidator.isPhoneValid(phoneDigits)) {
            if (binding.lastNameEt?.hasFocus() == true) binding.phoneNumberEt?.requestFocus()
            else showError(R.string.invalid_phone_num)
            return
        }
    }

    override fun isFormValid(): Boolean {
        val formValidator = formValidator ?: return false
        // Short-circuits in field order, and returns false when no validator is set.
        return formValidator.isFirstNameValid(firstName) && formValidator.isLastNameValid(lastName) && formValidator.isPhoneValid(phoneDigits)
    }

    /**
     * Returns the trimmed first name as string.
     */
    val firstName get() = binding.firstNameEt?.text()?.trim()

    /**
     * Returns the trimmed last name as string.
     */
    val lastName get() = binding.lastNameEt?.text()?.trim()

    /**
     * Returns the phone number as numeric characters.
     */
    val phoneDigits get() = binding.phoneNumberEt?.text()?.replace("[\\D]".toRegex(), "")

    /**
     * Toggles all three inputs together; the binding targets are not null-checked individually.
     */
    override fun setFieldsEnabled(enabled: Boolean) {
        binding.firstNameEt?.isEnabled = enabled
        binding.lastNameEt?.isEnabled = enabled
        binding.phoneNumberEt?.isEnabled = enabled
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Registered only on the phone field, so name edits never reach here. Nothing happens while a
     * save is in progress.
     */
    override fun afterTextChanged(text: Editable) {
        val coreActivity = coreActivity ?: return
        val formValidator = formValidator ?: return
        if (coreActivity.isSaveInProgress()) return

        // Fields are re-enabled only outside edit mode, and only when the form is valid or the
        // phone field has focus.
        val isUpdate = !coreActivity.isEditMode() && isContactInputActive()

        if (formValidator.isPhoneValid(phoneDigits) && isUpdate) {
            coreActivity.setFieldsEnabled(true)
        }
    }

    /**
     * These setters write straight to the inputs. setPhoneNumber triggers the phone watchers,
     * including afterTextChanged.
     */
    fun setFirstName(firstName: String?) {
        binding.firstNameEt?.setText(firstName)
    }

    fun setLastName(lastName: String?) {
        binding.lastNameEt?.setText(lastName)
    }

    fun setPhoneNumber(phoneNumber: String?) {
        binding.phoneNumberEt?.setText(phoneNumber)
    }
}
