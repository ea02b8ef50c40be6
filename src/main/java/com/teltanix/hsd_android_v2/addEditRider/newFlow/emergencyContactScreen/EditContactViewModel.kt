/*
 * Backs an emergency contact form for a rider. It seeds a ContactDraft from values in the
 * SavedStateHandle, checks the submitted names and phone number, and saves or deletes the contact
 * through EditContactRepo. Results reach the screen through LiveData: uiState holds the first
 * draft, and saveComplete and deleted are completion flags, alongside errorDialog and the loading
 * flag from BaseViewModel. Repository calls run in viewModelScope with a handler that turns any
 * thrown error into an error dialog and clears loading.
 */
package com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model.AssociatedRiderData
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model.ContactToEdit
import rider.contact.EditContactRepo
import dialog.AlertDialogData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import phone.PhoneFormatter
import app.providers.ResourceProvider
import app.contact.mapping.ContactDraft
import app.map.countDigits
import app.map.removeNonDigits
import app.map.displayMessage
import us.cylevik.client.data.RiderContact

class EditContactViewModel(application: Application, private val state: SavedStateHandle, private val resources: ResourceProvider, private val repository: EditContactRepo) : BaseViewModel(application) {

    private val mutableUiState = MutableLiveData<ContactDraft?>()
    val uiState: LiveData<ContactDraft?> = mutableUiState

    private val mutableSaveComplete = MutableLiveData<Boolean?>()
    val saveComplete: LiveData<Boolean?> = mutableSaveComplete

    private val mutableDeleted = MutableLiveData<Boolean?>()
    val deleted: LiveData<Boolean?> = mutableDeleted

    /**
     * Read from saved state once, at construction; saveContact later writes the returned uuid into
     * it, so a delete after saving a new contact targets the stored record.
     */
    var contactToEdit: ContactToEdit? = state["contact_to_edit"]
        private set
    var associatedRiderData: AssociatedRiderData? = state["associated_rider_data"]
        private set

    /**
     * Set to whatever updateOrAddContact returns, so it stays null until a save finishes.
     */
    var savedContact: RiderContact? = null

    init {
        mutableUiState.value = buildUiState()
    }

    /**
     * The edit_mode default is read from state on each call, and a missing value gives editing =
     * false; a null contact yields blank names and a phone formatted from an empty string.
     */
    fun buildUiState(editing: Boolean? = state["edit_mode"], contact: ContactToEdit? = contactToEdit): ContactDraft {
        val firstName = contact?.firstName ?: ""
        val lastName = contact?.lastName ?: ""
        val phoneNumber = PhoneFormatter.format(contact?.phoneNumber ?: "")
        return ContactDraft(
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phoneNumber,
            editing = editing == true
        )
    }

    fun deleteContact() {
        val contactToDelete = contactToEdit?.uuid
        // With no contact uuid the repository is not called, and the screen is told the deletion
        // is done.
        if (contactToDelete == null) {
            mutableDeleted.value = true
            return
        }
        // On failure, deleted is never set; only the error dialog appears and loading is cleared.
        val handler = CoroutineExceptionHandler { _, throwable ->
            errorDialog.value = errorDialogFor(throwable)
            mutableLoading().value = false
        }
        viewModelScope.launch(handler) {
            mutableLoading().value = true
            repository.deleteContact(passengerUuid = associatedRiderData?.riderUuid!!, contactUuid = contactToDelete)
            mutableLoading().value = false
            mutableDeleted.value = true
        }
    }

    /**
     * Returns true when the name is invalid, meaning it holds at least one digit, and shows the
     * dialog; "Ann2" counts 1 digit and returns true.
     */
    fun validateName(name: String): Boolean {
        val correctNameOfUser = name.countDigits()
        if (correctNameOfUser > 0) {
            errorDialog.value = AlertDialogData(
                resources.getString(R.string.rider_info_incomplete),
                resources.getString(R.string.ok),
                resources.getString(R.string.numbers_in_name_error_msg)
            )
            return true
        }
        return false
    }

    /**
     * Exactly ten digits are required wherever they appear: "(555) 123-4567" has 10 and passes,
     * while a leading country code makes 11 and fails.
     */
    fun validatePhoneNumber(phoneNumber: String): Boolean {
        val phoneNumberDigitsSum = phoneNumber.countDigits()
        if (phoneNumberDigitsSum != 10) {
            errorDialog.value = AlertDialogData(
                resources.getString(R.string.rider_info_incomplete),
                resources.getString(R.string.ok),
                resources.getString(R.string.phone_num_digit_warning)
            )
            return true
        }
        return false
    }

    fun submitContact(firstName: String, lastName: String, phoneNumber: String) {
        // The checks short-circuit, so only the first failing check shows its dialog.
        if (validateName(firstName) || validateName(lastName) || validatePhoneNumber(phoneNumber)) {
            return
        }

        // With no rider uuid, nothing is sent to the repository, and the screen just gets
        // saveComplete.
        if (!hasUuid()) {
            mutableSaveComplete.value = true
            return
        }

        saveContact(firstName, lastName, phoneNumber)
    }

    /**
     * Names are compared after trimming and phones by digits only, so "555-123-4567" equals
     * "5551234567"; with a null contact every field counts as changed.
     */
    fun hasChanges(firstName: String, lastName: String, phoneNumber: String, contact: ContactToEdit? = contactToEdit): Boolean {
        val isNotSame = firstName.trim() != contact?.firstName?.trim()
                || lastName.trim() != contact?.lastName?.trim()
                || phoneNumber.removeNonDigits() != contact?.phoneNumber?.removeNonDigits()

        val filledIn = firstName.isNotBlank()
                && lastName.isNotBlank()
                && phoneNumber.countDigits() >= 10

        // True only when all fields are filled in and at least one differs from the stored
        // contact.
        return filledIn && isNotSame
    }

    fun repoText(): String = repository.getOrganizerName()

    private fun saveContact(firstName: String, lastName: String, phoneNumber: String) {
        val contact = RiderContact(
            uuid = contactToEdit?.uuid,
            firstName = firstName.trim(),
            lastName = lastName.trim(),
            organizerId = associatedRiderData?.organizerId,
            passengerId = associatedRiderData?.riderId,
            phoneNumber = PhoneFormatter.normalize(phoneNumber),
            role = "emergency_contact"
        )
        val handler = CoroutineExceptionHandler { _, throwable ->
            errorDialog.value = errorDialogFor(throwable)
            mutableLoading().value = false
        }
        viewModelScope.launch(handler) {
            mutableLoading().value = true
            val updateOrAddContact = repository.updateOrAddContact(passengerUuid = associatedRiderData?.riderUuid!!, contact = contact)
            // The returned uuid is written back so a later deleteContact calls the repository with
            // this record.
            contactToEdit?.uuid = updateOrAddContact?.uuid
            savedContact = updateOrAddContact
            mutableSaveComplete.value = true
            mutableLoading().value = false
        }
    }

    /**
     * By default this checks the rider uuid, not the contact uuid.
     */
    private fun hasUuid(id: String? = associatedRiderData?.riderUuid): Boolean {
        return id != null
    }

    /**
     * No title is given; the message comes from the throwable via displayMessage.
     */
    private fun errorDialogFor(throwable: Throwable) =
        AlertDialogData(positiveButtonTitle = resources.getString(R.string.ok), message = throwable.displayMessage(appContext()))

    companion object;
}
