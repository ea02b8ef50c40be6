/*
 * Validates an emergency contact's name and phone entries and tells the screen what to do next.
 * showScreen sets whether the primary button saves or moves to the next screen. submitContact and
 * validateFields check input in a fixed order, stop at the first failure and post an alert to
 * errorDialog; only a full pass emits true on save, next or done. A profile's details are turned
 * into display state with the phone cut to ten digits.
 */
package com.teltanix.hsd_android_v2.addEditRider.contact

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rider.profile.RiderProfile
import app.providers.ResourceProvider
import app.actionbar.ActionButtonState
import app.actionbar.ActionButtonType
import app.actionbar.ContactDetails
import com.teltanix.hsd_android_v2.R
import dialog.AlertDialogData
import app.map.countDigits
import app.map.removeNonDigits
import viewmodel.BaseViewModel
class EmergencyContactViewModel(
    application: Application,
    private val res: ResourceProvider,
) : BaseViewModel(application) {

    /**
     * A valid phone number has exactly this many digits, and a stored number is cut to this length
     * when loaded.
     */
    private val phoneDigitCount = 10

    /**
     * With this many contacts or more, the secondary button is hidden on the last screen.
     */
    private val maxContacts = 5

    private val contactMutable = MutableLiveData<ContactDetails>()

    val contact: LiveData<ContactDetails> = contactMutable

    private val screenMutable = MutableLiveData<ActionButtonState>()

    val screen: LiveData<ActionButtonState> = screenMutable

    private val nextMutable = MutableLiveData<Boolean>()

    val next: LiveData<Boolean> = nextMutable

    private val saveMutable = MutableLiveData<Boolean>()

    val save: LiveData<Boolean> = saveMutable

    private val doneMutable = MutableLiveData<Boolean>()

    val done: LiveData<Boolean> = doneMutable

    fun showScreen(lastScreen: Boolean, ecCount: Int) {
        screenMutable.value = buildNavigation(lastScreen, ecCount)
    }

    /**
     * A null profile leaves the current contact unchanged.
     */
    fun setContact(contact: RiderProfile?) {
        if (contact == null)
            return

        contactMutable.value = toContactState(contact)
    }

    // Names must not contain digits; shows an alert otherwise.
    private fun isNameValid(name: String): Boolean {
        if (name.countDigits() > 0) {
            errorDialog.value = AlertDialogData(
                title = res.getString(R.string.rider_info_incomplete),
                message = res.getString(R.string.numbers_in_name_error_msg),
                positiveButtonTitle = res.getString(R.string.ok))
            return false
        }
        return true
    }

    /**
     * The default type is read from the current screen state at call time, and falls back to NEXT
     * before showScreen has run.
     */
    fun submitContact(
        firstName: String,
        lastName: String,
        phoneNumber: String,
        type: ActionButtonType = screenMutable.value?.actionButtonType ?: ActionButtonType.NEXT
    ) {
        // Blank names pass here, since an empty string has no digits; only validateFields rejects
        // blank names.
        if (!isNameValid(firstName))
            return
        if (!isNameValid(lastName))
            return
        if (!isPhoneValid(phoneNumber)) {
            errorDialog.value = AlertDialogData(
                title = res.getString(R.string.rider_info_incomplete),
                message = res.getString(R.string.phone_num_digit_warning),
                positiveButtonTitle = res.getString(R.string.ok))
            return
        }

        // Any other button type emits nothing, even though every check passed.
        when (type) {
            ActionButtonType.SAVE -> saveMutable.value = true
            ActionButtonType.NEXT -> nextMutable.value = true
            else -> {}
        }
    }

    /**
     * Blank checks run before the digit checks, so a blank first name reports the missing-name
     * message rather than any later error.
     */
    fun validateFields(firstName: String, lastName: String, phoneNumber: String) {
        if (firstName.isBlank()) {
            errorDialog.value = AlertDialogData(
                title = res.getString(R.string.rider_info_incomplete),
                message = res.getString(R.string.missing_first_name),
                positiveButtonTitle = res.getString(R.string.ok))
            return
        }
        if (lastName.isBlank()) {
            errorDialog.value = AlertDialogData(
                title = res.getString(R.string.rider_info_incomplete),
                message = res.getString(R.string.missing_last_name),
                positiveButtonTitle = res.getString(R.string.ok))
            return
        }
        if (!isNameValid(firstName))
            return
        if (!isNameValid(lastName))
            return
        if (!isPhoneValid(phoneNumber)) {
            errorDialog.value = AlertDialogData(
                title = res.getString(R.string.rider_info_incomplete),
                message = res.getString(R.string.phone_num_digit_warning),
                positiveButtonTitle = res.getString(R.string.ok))
            return
        }

        doneMutable.value = true
    }

    /**
     * For example, lastScreen true with 4 contacts gives SAVE with the secondary button shown;
     * with 5 contacts it is hidden; lastScreen false gives NEXT with it hidden.
     */
    fun buildNavigation(lastScreen: Boolean, ecCount: Int): ActionButtonState =
        ActionButtonState(
            actionButtonType = typeFor(lastScreen),
            showSecondaryButton = lastScreen && ecCount < maxContacts
        )

    fun typeFor(lastScreen: Boolean): ActionButtonType =
        if (lastScreen)
            ActionButtonType.SAVE
        else
            ActionButtonType.NEXT

    /**
     * Non-digits are stripped and the first ten digits kept, so (212) 555-0100 ext 7 becomes
     * 2125550100.
     */
    fun toContactState(contact: RiderProfile): ContactDetails =
        ContactDetails(
            firstName = contact.firstName,
            lastName = contact.lastName,
            phoneNumber = contact.phoneNumber.removeNonDigits().toString().take(phoneDigitCount))

    /**
     * Returns false while work is in progress, even when all three fields hold text.
     */
    fun areAllFilled(
        firstName: String,
        lastName: String,
        phoneNumber: String,
        workInProgress: Boolean,
    ): Boolean =
        !firstName.isBlank() && !lastName.isBlank() && !phoneNumber.isBlank() &&
            !workInProgress

    /**
     * Blank input fails because it has zero digits; 123-456-7890 passes with ten.
     */
    fun isPhoneValid(phoneNumber: String): Boolean = phoneNumber.countDigits() == phoneDigitCount
}
