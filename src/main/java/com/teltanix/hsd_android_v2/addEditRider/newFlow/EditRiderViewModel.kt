/*
 * Holds one rider's editable state while the user edits it and then saves it through the
 * repository. The passenger arrives as a JSON string in the saved state. It is parsed once into an
 * untouched original and again for the working copy, unless a working copy was already saved under
 * the edited-rider key. Each setter changes the working copy and then writes an image-free copy of
 * it back to the saved state. Birthday edits recompute age-related flags that are published
 * through LiveData. Saving validates first, may stop once to show the age policy, then calls the
 * repository and copies the returned ids onto both originals and the working copy.
 */
package com.teltanix.hsd_android_v2.addEditRider.newFlow

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.commonModel.GenderPref
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model.AssociatedRiderData
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model.ContactToEdit
import com.teltanix.hsd_android_v2.addEditRider.newFlow.model.EditedContact
import com.teltanix.hsd_android_v2.addEditRider.newFlow.model.EditedRider
import app.core.EditTypeGsonConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.contact.mapping.toEditedContact
import org.joda.time.DateTime
import profile.BirthdayChange
import profile.ContactComparator
import profile.RiderChangeChecks
import profile.RiderProfile
import profile.RiderType
import rider.edit.EditRiderRepo
import rider.edit.RiderMapper
import app.map.DateTimeUtils
import app.map.nullIfEmpty
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.UserGender
import us.cylevik.client.response.AgeRestrictionResponse
import us.cylevik.client.response.OrganizerRole
import us.cylevik.common.dialog.confirm.ConfirmActionDialogFragment
import app.location2.BookingDates as FormatUtils
import app.map.displayMessage
import validation.BirthdayRules
import validation.RiderValidator

class EditRiderViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    private val repo: EditRiderRepo,
    private val mapper: RiderMapper,
    private val validation: RiderValidator,
): BaseViewModel(application) {
    /**
     * Set once in init from the passenger's organizer role.
     */
    private val _liveRiderType = MutableLiveData<RiderType>()
    val liveRiderType: LiveData<RiderType> = _liveRiderType

    private val _liveConfirmDialog = MutableLiveData<ConfirmActionDialogFragment.Model>()
    val liveConfirmDialog: LiveData<ConfirmActionDialogFragment.Model> = _liveConfirmDialog

    private val _liveContactState = MutableLiveData<RiderProfile>()
    val liveContactState: LiveData<RiderProfile> = _liveContactState

    private val _livePassenger = MutableLiveData<Passenger>()
    val livePassenger: LiveData<Passenger> = _livePassenger

    /**
     * Posted only by runValidation, when the birthday falls under the organizer's age limit.
     */
    private val _livePolicyDescription = MutableLiveData<String>()
    val livePolicyDescription: LiveData<String> = _livePolicyDescription

    private val _liveMaleFlag = MutableLiveData<Boolean>()
    val liveMaleFlag: LiveData<Boolean> = _liveMaleFlag

    private val _liveAgeRestricted = MutableLiveData<Boolean>()
    val liveAgeRestricted: LiveData<Boolean> = _liveAgeRestricted

    private val _liveAgeFlag = MutableLiveData<Boolean>()
    val liveAgeFlag: LiveData<Boolean> = _liveAgeFlag

    /**
     * Kept only in memory, not in the saved state, so a recreated view model shows the age policy
     * again.
     */
    private var policyDescriptionLoaded = false

    // The passenger and rider as they were before editing; only their ids are updated after saving.
    private val originalPassenger = loadPassengerToEdit()
    /**
     * loadOriginalRider reads the JSON again, so this maps a freshly parsed Passenger rather than
     * originalPassenger.
     */
    private val originalRider: EditedRider? = loadOriginalRider()

    // Restored from the saved state if present, otherwise a fresh mapping of the original passenger.
    private val editedRider: EditedRider =
        handle.get<EditedRider>(EDITED_RIDER_KEY) ?: loadOriginalRider() ?: EditedRider()

    /**
     * Runs after the property initializers above it, so editedRider and originalRider already
     * exist when updateBirthdayFlags reads them through its default arguments.
     */
    init {
        val profile = mapper.toRiderProfile(originalPassenger)
        // A null mapping leaves liveContactState without a value.
        if (profile != null) {
            _liveContactState.value = profile
        }

        _liveRiderType.value = getRiderType(originalPassenger)

        updateBirthdayFlags()
    }

    /**
     * Copies the saved passenger's ids onto the originals as well as the working copy, so the new
     * ids do not count as a difference in hasChanges. A null passenger sets every id to null.
     */
    private fun applyPassengerIds(passenger: Passenger?) {
        originalRider?.id = passenger?.id
        originalRider?.uuid = passenger?.uuid
        originalPassenger?.id = passenger?.id
        originalPassenger?.uuid = passenger?.uuid
        editedRider.id = passenger?.id
        editedRider.uuid = passenger?.uuid
    }

    private fun updateBirthdayFlags(birthday: DateTime? = editedRider.birthday) {
        // When BirthdayRules returns null, the three flags keep their previous values.
        val change = computeBirthdayChange(birthday) ?: return

        _liveAgeRestricted.value = change.ageRestriction.restricted
        _liveMaleFlag.value = change.flags.male
        _liveAgeFlag.value = change.flags.age
    }

    /**
     * A new rider has no original, so the draft check decides instead. Otherwise both objects are
     * normalized, with the return values unused, and then compared by equality.
     */
    private fun hasChanges(): Boolean {
        return if (originalRider == null) {
            RiderChangeChecks.isDraft(editedRider)
        } else {
            RiderChangeChecks.normalize(originalRider)
            RiderChangeChecks.normalize(editedRider)
            originalRider != editedRider
        }
    }

    /**
     * Saving is allowed only when the working copy is both valid and different from the original.
     */
    fun canSave(): Boolean = validation.isValid(editedRider) && hasChanges()

    fun getAssociatedRiderData(): AssociatedRiderData {
        val riderResourceId = repo.resourceId

        return AssociatedRiderData(
            organizerId = riderResourceId,
            riderId = editedRider.id,
            riderUuid = editedRider.uuid
        )
    }

    companion object {
        private const val EDITED_RIDER_KEY = "edited_rider"
    }

    /**
     * These getters read the working copy on each access, so they reflect the latest setter calls.
     */
    val birthday get() = editedRider.birthday
    val gender get() = editedRider.gender
    val timeZone get() = editedRider.timeZone

    val title get() = repo.getOrganizerName()

    /**
     * A missing "rider_to_edit" entry gives null, which leads to a null original and
     * RiderType.FULL.
     */
    private fun loadPassengerToEdit(): Passenger? {
        val data = handle.get<String?>("rider_to_edit")

        return if (data == null) {
            null
        } else {
            EditTypeGsonConfig.getGson()
                .fromJson(data, object: TypeToken<Passenger>() {}.type)
        }
    }

    private fun loadOriginalRider(): EditedRider? = mapper.toEditedRider(loadPassengerToEdit())

    /**
     * The present argument is passed as excluded, so true removes FEMALE from the preferences.
     */
    fun setFemalePref(present: Boolean) {
        toggleGenderPref(GenderPref.FEMALE, present)
        persistChanges()
    }

    fun setMalePref(present: Boolean) {
        toggleGenderPref(GenderPref.MALE, present)
        persistChanges()
    }

    private fun toggleGenderPref(gender: GenderPref, excluded: Boolean) {
        editedRider.genderPrefs = updatedGenderPrefs(gender, excluded)
    }

    // An empty list means that every gender is accepted.
    fun updatedGenderPrefs(
        gender: GenderPref,
        excluded: Boolean,
        existingPrefs: List<GenderPref> = editedRider.genderPrefs
    ): List<GenderPref> {
        // An empty list is expanded to every GenderPref value before editing. For example,
        // excluding MALE from an empty list leaves all the other values.
        val prefs = existingPrefs.nullIfEmpty()?.toMutableList() ?: GenderPref.values().toMutableList()

        if (excluded) {
            prefs.remove(gender)
        } else if (!prefs.contains(gender)) {
            prefs.add(gender)
        }

        // If the edit brings back every value, the result collapses to an empty list again, so
        // "all genders" has a single form.
        return if (prefs.size == GenderPref.values().size) ArrayList() else prefs
    }

    fun removeContact(contact: ContactToEdit) {
        val contacts = editedRider.contacts

        if (contacts != null) {
            val modifiedContacts = contacts.toMutableList()
            // Removes every contact the comparator matches, not only the first one. When contacts
            // is null, nothing is removed or saved.
            modifiedContacts.removeIf { contactEdit -> ContactComparator.matches(contactEdit, contact) }
            editedRider.contacts = modifiedContacts
            persistChanges()
        }
    }

    private fun persistChanges() {
        // The image is left out of the saved copy, so a working copy restored from the saved state
        // has no photo.
        handle[EDITED_RIDER_KEY] = editedRider.copy(image = null)
    }

    fun setGender(gender: UserGender) {
        editedRider.gender = gender
        persistChanges()
    }

    fun setEmail(email: String) {
        editedRider.email = email.trim()
        persistChanges()
    }

    fun setPreferredName(name: String) {
        // The preferred name is stored in lastName.
        editedRider.lastName = name.trim()
        persistChanges()
    }

    fun setName(name: String) {
        editedRider.firstName = name.trim()
        persistChanges()
    }

    fun setPhone(number: String) {
        editedRider.phone = number.trim()
        persistChanges()
    }

    fun birthdayLabel(firstName: String? = editedRider.firstName): String {
        // A blank or null first name gives an empty label instead of the formatted resource.
        return if (firstName.isNullOrBlank()) "" else repo.getLocalizedString(R.string.riders_birthday, firstName)
    }

    fun setPhoto(value: Bitmap?) {
        // A null bitmap is ignored, so this method cannot clear an existing photo.
        if (value == null) return
        editedRider.image = value
        persistChanges()
    }

    fun setBoosterSeatPref(requested: Boolean, clearFlag: Boolean) {
        // The age flag is only ever cleared here, and only when the seat is requested and the
        // caller asks for it.
        if (requested && clearFlag) {
            _liveAgeFlag.value = false
        }
        editedRider.boosterSeat = requested
        persistChanges()
    }

    fun setBirthday(birthday: DateTime) {
        // The date is moved into the rider's time zone before it is stored and before the flags
        // are computed.
        val rebasedDate = FormatUtils.toZone(birthday, editedRider.timeZone)
        editedRider.birthday = rebasedDate
        updateBirthdayFlags(rebasedDate)
        persistChanges()
    }

    fun formatBirthday(birthday: DateTime, timeZoneName: String?): String {
        return FormatUtils.formatMonthDayAndYear(birthday, timeZoneName).orEmpty()
    }

    fun setFrontSeatPref(requested: Boolean, clearFlag: Boolean) {
        // Works like setBoosterSeatPref but clears the age-restricted flag.
        if (requested && clearFlag) {
            _liveAgeRestricted.value = false
        }
        editedRider.frontSeat = requested
        persistChanges()
    }

    fun setCode(code: String) {
        editedRider.codeWord = code.trim()
        persistChanges()
    }

    fun getRiderType(editingPassenger: Passenger?): RiderType {
        // Only a passenger with the MONITORING organizer role is a caregiver; a missing passenger
        // counts as FULL.
        return if (editingPassenger == null) {
            RiderType.FULL
        } else if (editingPassenger.organizerRole == OrganizerRole.MONITORING) {
            RiderType.CAREGIVER
        } else {
            RiderType.FULL
        }
    }

    /**
     * Returns whether there are changes; the dialog is posted only in that case.
     */
    fun confirmDiscard(): Boolean {
        val hasChanges = hasChanges()
        if (hasChanges) {
            _liveConfirmDialog.value = ConfirmActionDialogFragment.Model(
                header = repo.getLocalizedString(R.string.save_changes_question),
                body = repo.getLocalizedString(R.string.confirm_discard_changes),
                positiveTitle = repo.getLocalizedString(R.string.save),
                negativeTitle = repo.getLocalizedString(R.string.discard_changes_cap)
            )
        }
        return hasChanges
    }

    fun upsertContact(contact: ContactToEdit) {
        val contactsModified = editedRider.contacts?.toMutableList() ?: ArrayList()
        // A contact matches by either uuid or uniqueId, and only the first match is replaced. A
        // contact with no match is appended.
        val index = contactsModified.indexOfFirst { it.uuid == contact.uuid || it.uniqueId == contact.uniqueId }

        if (index == -1) {
            contactsModified.add(contact.toEditedContact())
        } else {
            contactsModified[index] = contact.toEditedContact()
        }

        editedRider.contacts = contactsModified
        persistChanges()
    }

    // Reports a duplicate only for a new rider whose contacts do not yet hold this exact contact.
    fun checkDuplicateContact(contact: ContactToEdit): Boolean {
        // This id-based check differs from containsContact, which uses the comparator. A contact
        // already present by id is never reported as a duplicate.
        val exists = editedRider.contacts?.any { contactEdit ->
            contactEdit.uniqueId == contact.uniqueId || contactEdit.uuid == contact.uuid
        } ?: false

        return if (!exists && editedRider.id == null && containsContact(contact)) {
            // Shows the duplicate-contact message as a side effect of returning true.
            message.value = getString(R.string.dup_emergency_contact)
            true
        } else false
    }

    fun containsContact(
        contact: ContactToEdit,
        existingContacts: List<EditedContact>? = editedRider.contacts
    ): Boolean {
        // A null contact list never contains the contact.
        return existingContacts?.any { existing -> ContactComparator.matches(existing, contact) } ?: false
    }

    /**
     * Returns true when saving must stop, either because of a validation message or because the
     * age policy is being shown.
     */
    private fun runValidation(): Boolean {
        val validationMessage = validation.validate(editedRider)

        if (validationMessage != null) {
            message.value = validationMessage
            return true
        }

        // The age policy is shown only once; a second save attempt goes through.
        editedRider.birthday?.let { bday ->
            if (!policyDescriptionLoaded && isUnderAgeLimit(birthday = bday)) {
                // A missing policy description is posted as an empty string.
                _livePolicyDescription.value = repo.getAgeRestrictions().policyDescription ?: ""
                policyDescriptionLoaded = true
                return true
            }
        }

        return false
    }

    fun isUnderAgeLimit(
        ageRestriction: AgeRestrictionResponse = repo.getAgeRestrictions(),
        birthday: DateTime
    ): Boolean {
        // Without an age limit nobody is under it. With a limit of 12, a result of 8 years gives
        // true, while the -1 result of yearsSince gives false.
        val ageLimit = ageRestriction.restrictedAgeLimitInYears ?: return false
        val years = FormatUtils.yearsSince(birthday)
        return years < ageLimit && years != -1
    }

    fun computeBirthdayChange(
        birthday: DateTime? = editedRider.birthday,
        originalBirthday: DateTime? = originalRider?.birthday
    ): BirthdayChange? {
        // The rules also read the current booster and front seat choices from the working copy.
        return BirthdayRules.compute(
            birthday = birthday,
            originalBirthday = originalBirthday,
            requiresBooster = editedRider.boosterSeat,
            requiresFrontSeat = editedRider.frontSeat
        )
    }

    fun saveChanges() {
        // Validation and the one-time policy prompt block the save before any loading state is
        // shown.
        if (runValidation()) return

        // Run the network call to save the data
        mutableLoading().value = true

        // On failure the error message is shown, loading is turned off, and no ids are applied.
        val handler = CoroutineExceptionHandler { _, exception ->
            message.value = exception.displayMessage(appContext())
            mutableLoading().value = false
        }

        viewModelScope.launch(handler) {
            val newPassenger = repo.saveRider(editedRider)
            // Ids are applied before the saved passenger is published, so observers already see
            // the updated ids.
            applyPassengerIds(newPassenger)
            _livePassenger.value = newPassenger
            mutableLoading().value = false
        }
    }
}
