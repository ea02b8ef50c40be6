/*
 * Drives a multi-step add/edit rider flow around a single RiderState. That state is restored from
 * JSON under "rider_state" in the SavedStateHandle (or created new), and the setters write it back
 * through persistRiderState after each change. buildSteps turns the state into an ordered
 * FragmentStep array: five fixed pages, an optional gender-preference page, and one page per
 * emergency contact, published through stepsLiveData. In edit mode, init loads emergency contacts
 * from the repository and rebuilds the steps when any exist. saveRiderData sends the passenger and
 * then each unsynced contact, flagging each item synced so a retry skips finished work, and
 * publishes the passenger through passengerLiveData.
 */
package com.teltanix.hsd_android_v2.addEditRider.container

import app.rider.profile.VellaVio
import app.rider.profile.RiderProfile
import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.birthdayGender.BirthdayGenderFragment
import com.teltanix.hsd_android_v2.addEditRider.codeWord.CodeWordFragment
import com.teltanix.hsd_android_v2.addEditRider.commonModel.GenderPref
import com.teltanix.hsd_android_v2.addEditRider.contact.EmergencyContactFragment
import com.teltanix.hsd_android_v2.addEditRider.genderPref.GenderPrefFragment
import com.teltanix.hsd_android_v2.addEditRider.name.RiderNameFragment
import com.teltanix.hsd_android_v2.addEditRider.photo.RiderPhotoFragment
import com.teltanix.hsd_android_v2.addEditRider.preferences.VellaVioFragment
import com.teltanix.hsd_android_v2.addEditRider.state.RiderState
import rider.data.EmergencyContactMapper
import rider.data.PassengerRepository
import steps.FragmentStep
import viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.map.DateTimeUtils.isSameDay
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.UserGender
import us.cylevik.client.gson.EmptyGsonHolder
import app.map.toJson2
import app.map.displayMessage
import app.extensions.orZero
import app.location2.Base64Encoder

class AddEditRiderContainerViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val repo: PassengerRepository
) : BaseViewModel(application) {
    private val stepIndexMutable = MutableLiveData<Int>()
    private val saving = MutableLiveData<Boolean>()
    private val canGoBack = MutableLiveData<Boolean>()
    private val submitting = MutableLiveData<Boolean>()
    private val title = MutableLiveData<String>()
    private val steps = MutableLiveData<Array<FragmentStep>>()
    private var passenger: Passenger? = null
    private val passengerLive = MutableLiveData<Passenger>()
    /**
     * Property initializers run before init, so the restored state is already in place when init
     * checks riderState.id.
     */
    private val riderState: RiderState = restoreRiderState() ?: RiderState()
    /**
     * Has no initializer; init assigns it before anything reads it.
     */
    private var editing: Boolean

    init {
        //TODO make this cleaner with a saved state translate thingy or whatever
        editing = savedStateHandle.get<Boolean>("editing") ?: false
        title.value = getTitle(editing)
        // Contacts can only be fetched once an id exists, either from a restored state or set
        // earlier by saveRiderData.
        if (editing && riderState.id != null) {
            syncEmergencyContacts(riderState.id!!)
        }
    }


    private fun syncEmergencyContacts(passengerId: Int) {
        // Any exception in the fetch or mapping shows a toast and leaves riderState untouched.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            stringResToast.value = R.string.failed_to_get_emergency_contacts
        }) {
            val contacts = EmergencyContactMapper().mapContacts(repo.getEmergencyContacts(passengerId))
            // A null or empty server result keeps contacts already in the state, so a restored
            // in-progress list is not wiped.
            if (!contacts.isNullOrEmpty()) {
                riderState.emergencyContacts = contacts
            }
            persistRiderState()
            if (!riderState.emergencyContacts.isNullOrEmpty()) {
                refreshSteps()
            }
        }
    }

    /**
     * The defaults read current state, so refreshSteps reflects it; showEmergencyContactStep
     * overrides only the count.
     */
    private fun buildSteps(
        showGenderPrefsScreen: Boolean = riderState.needsGenderPrefInput,
        emergencyContactCount: Int = this.emergencyContactCount
    ):
            Array<FragmentStep> {
        //this has to be manually incremented because in the special case of not having `needsGenderPrefInput` true
        //   before... it has to get added and then we won't know the index
        var index: Int = 0
        // With gender prefs shown and two contacts, indices run 0–4 for these pages, 5 for
        // GenderPref, and 6 and 7 for the contacts. Without gender prefs, the contacts take 5 and
        // 6.
        val steps = mutableListOf(
            createStep(RiderNameFragment::class.java.name, index++),
            createStep(RiderPhotoFragment::class.java.name, index++),
            createStep(BirthdayGenderFragment::class.java.name, index++),
            createStep(CodeWordFragment::class.java.name, index++),
            createStep(VellaVioFragment::class.java.name, index++),
        )
        if (showGenderPrefsScreen) {
            steps.add(createStep(GenderPrefFragment::class.java.name, index++))
        }
        // The count is 1 when the contact list is null and 0 when it is empty, so a fresh rider
        // still gets one contact page.
        for (i in 0 until emergencyContactCount) {
            val clazz = EmergencyContactFragment::class.java.name
            steps.add(
                createStep(
                    clazz, index++, clazz + i,
                    mapOf("emergency_contact_index" to i)
                )
            )
        }
        return steps.toTypedArray()
    }

    private fun restoreRiderState() =
        savedStateHandle.get<String>("rider_state")?.let {
            // The TypeToken gives Gson the target type. A missing entry yields null, and the
            // caller then falls back to a new RiderState.
            EmptyGsonHolder.gson.fromJson<RiderState>(it, object : TypeToken<RiderState>() {}.type)
        }

    /**
     * Before any steps are set, the default last index comes from orZero on a null value.
     */
    fun isLastIndex(index: Int, lastIndex: Int = steps.value?.lastIndex.orZero()) =
            index == lastIndex


    fun saveRiderData(riderState: RiderState = this.riderState) {
        // isBusy includes loading, so a call made while a save is running is ignored.
        if (isBusy) return
        mutableLoading().value = true
        // On any failure the message is shown and loading cleared. Synced flags set before the
        // failure remain set, so a retry resumes where it stopped.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            //TODO how to best handle error?
            message.value = throwable.displayMessage(appContext())
            mutableLoading().value = false
        }) {
            // The synced flag prevents the passenger from being sent again on retry. If the
            // response is null, both passenger and id become null.
            if (!riderState.synced) {
                passenger = repo.savePassenger(riderState)?.passenger
                riderState.synced = true
                //TODO the return of this endpoint should probably be savedInstance
                // not a huge point to do but i think the work has to happen in
                // the backend, and the data is just not exposed
                riderState.id = passenger?.id
                // Persisting after each server write keeps the saved state in line with the server
                // if the process dies mid-loop.
                persistRiderState()
            }
            val emergencyContacts = riderState.emergencyContacts
            // The passenger field lives only in memory. If the state was already synced when
            // restored, it is still null when published here.
            if (emergencyContacts == null) {
                mutableLoading().value = false
                passengerLive.value = passenger
                return@launch
            }
            val emergencyContactsNotSynced = emergencyContacts.filter { !it.isSynced }
            for (emergencyContact in emergencyContactsNotSynced) {
                val response = repo.saveEmergencyContact(
                    emergencyContact,
                    riderState.id!!) //TODO make this not ! and throw an err
                // The flag is set only after the call returns. If the call throws, this contact
                // stays unsynced and is sent again on the next save.
                emergencyContact.isSynced = true
                emergencyContact.id = response?.passengersContact?.id
                persistRiderState()
            }
            mutableLoading().value = false
            passengerLive.value = passenger
        }
    }

    ///setters
    fun setBirthday(birthday: DateTime) {
        riderState.updateBirthday(birthday)
        persistRiderState()
    }

    fun setSeatOptions(needsBoosterSeat: Boolean, frontSeatAuthorized: Boolean) {
        riderState.needsBoosterSeat = needsBoosterSeat
        riderState.frontSeatAuthorized = frontSeatAuthorized
        persistRiderState()
    }

    fun setSecretCodeWord(code: String) {
        riderState.secretCodeWord = code
        persistRiderState()
    }


    fun setGender(gender: UserGender) {
        riderState.gender = gender
        persistRiderState()
    }

    fun setGenderPrefs(prefs: List<GenderPref>, riderId: Int) {
        riderState.genderPrefs = prefs
        // Unlike the other setters, this one also sends the preferences to the repository right
        // away.
        repo.savePreferences(prefs, riderId)
        persistRiderState()
    }

    fun setName(firstName: String, lastName: String) {
        riderState.firstName = firstName
        riderState.lastName = lastName
        persistRiderState()
    }

    fun setNeedsGenderPrefInput(needsInput: Boolean) {
        // Computed before the assignment. The GenderPref page is added or removed only in edit
        // mode for a user who is not an affiliate.
        val editAndWasChanged = needsInput != riderState.needsGenderPrefInput
        riderState.needsGenderPrefInput = needsInput
        if (editAndWasChanged &&
            editing && !repo.isCurrentUserAffiliate) {
            refreshSteps()
        }
        persistRiderState()
    }

    fun setPhoneNumber(phoneNumber: String?) {
        riderState.phoneNumber = phoneNumber
        persistRiderState()
    }

    fun setPhoto(photo: Bitmap) {
        riderState.photoBitmap = photo
        // The bitmap and its Base64 string are both stored in the state.
        riderState.base64ImageString = Base64Encoder.encode(photo)
        persistRiderState()
    }

    //getters
    fun getTitle(editing: Boolean): String {
        return if (editing) repo.getString(R.string.edit_rider_title)
        else repo.getString(R.string.add_rider_title)
    }

    /**
     * Only the steps array grows. With one contact, two contact pages now show, while riderState
     * still holds one contact until saveEmergencyContact adds it.
     */
    fun showEmergencyContactStep() {//TODO this doesn't need to rebuild everything
        //TODO can prob fix that animation while at this
        steps.value = buildSteps(
            emergencyContactCount = this.emergencyContactCount + 1
        )
    }

    /**
     * @param i index of emergency contact
     */
    fun saveEmergencyContact(firstName: String, lastName: String, number: String, i: Int) {
        // An index past the list appends at the end, not at position i. A null list starts a new
        // one. This does not call persistRiderState.
        val emergencyContact = riderState.emergencyContacts?.getOrNull(i)
        if (emergencyContact == null) {
            val list = riderState.emergencyContacts?.toMutableList()
                ?: ArrayList()
            list.add(RiderProfile(firstName, lastName, number))
            riderState.emergencyContacts = list
        } else {
            emergencyContact.firstName = firstName
            emergencyContact.lastName = lastName
            emergencyContact.phoneNumber = number
        }
    }

    fun hasBirthdayChanged(riderState: RiderState = this.riderState): Boolean {
        // Returns false when either date is missing, so a first-time birthday never counts as
        // changed. Otherwise it is true only when the two dates fall on different days.
        return riderState.previouslySetBirthday != null && riderState.birthday != null &&
                riderState.birthday?.let { !isSameDay(it, riderState.previouslySetBirthday) } == true
    }

    /**
     * The id is the hash of key plus index as a Long. For the name page at index 0, that is the
     * hash of the class name followed by "0". The data map always holds "index", with elementData
     * merged on top.
     */
    fun createStep(
        fragmentClass: String,
        index: Int, key: String = fragmentClass,
        elementData: Map<String, Any>? = null
    ) = FragmentStep(
        fragmentClass,
        data = mutableMapOf<String, Any>("index" to index).apply {
            if (elementData != null) putAll(elementData)
        }
    ).withId((key + index).hashCode().toLong()).withIndex(index)

    ////////////SHARED/////////////////////////

    fun autoSetStepIndex(index: Int) {
        // The index is published at once. canGoBack is posted to the main looper, so it updates
        // after the current message finishes, and is true for any index above 0.
        stepIndexMutable.value = index
        //TODO go find the explaination of why i did this
        Handler(Looper.getMainLooper()).post {
            canGoBack.value = index > 0
        }
    }

    /**
     * Built from the current state. The birthday-changed flag always checks this.riderState.
     */
    fun buildRequest(): VellaVio {
        return VellaVio(
            riderState.birthday,
            riderState.needsBoosterSeat,
            riderState.frontSeatAuthorized,
            riderState.genderPrefs,
            hasBirthdayChanged()
        )
    }

    /**
     * Stores the rider state as JSON in the SavedStateHandle so it can be restored later.
     */
    private fun persistRiderState() {
        // Each call overwrites the whole saved JSON with the current state.
        savedStateHandle["rider_state"] = riderState.toJson2()
    }

    val isEditing get() = editing
    val riderId: Int? get() = riderState.id
    val birthday get() = riderState.birthday
    val secretCodeWord get() = riderState.secretCodeWord
    fun getEmergencyContact(index: Int) = riderState.emergencyContacts?.getOrNull(index)
    /**
     * A null list counts as one contact, matching the single contact page shown for a new rider.
     */
    val emergencyContactCount get() = riderState.emergencyContacts?.size ?: 1
    val firstName get() = riderState.firstName
    val gender get() = riderState.gender
    val genderPrefs get() = riderState.genderPrefs
    val stepsLiveData: LiveData<Array<FragmentStep>> get() = steps
    val stepIndexLiveData: LiveData<Int> get() = stepIndexMutable
    val savingLiveData: LiveData<Boolean> get() = saving
    val passengerLiveData: LiveData<Passenger> get() = passengerLive
    val canGoBackLiveData: LiveData<Boolean> get() = canGoBack
    val submittingLiveData: LiveData<Boolean> get() = submitting
    val titleLiveData: LiveData<String> get() = title

    fun setSubmitting(submitting: Boolean) {
        this.submitting.value = submitting
    }

    val lastName get() = riderState.lastName
    /**
     * Nothing in this class sets saving back to false.
     */
    fun markSaving() {
        saving.value = true
    }

    fun refreshSteps() {
        steps.value = buildSteps()
    }

    /**
     * Busy when the base class is busy or a save has loading set.
     */
    override val isBusy: Boolean
        get() = super.isBusy || loading.value == true

    val phoneNumber get() = riderState.phoneNumber
    val photoBitmap: Bitmap? get() = riderState.photoBitmap
    val photoUrl: String? get() = riderState.photoUrl

    companion object
}
