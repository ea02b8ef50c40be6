/*
 * Keeps the caregiver invitation flow's state across pages and process restarts. The steps are
 * built once from the repo's checks when the view model is created. stepIndex moves forward
 * through goToNextStep until the last step, after which finished emits true. The rider model
 * starts from saved state or from the first pending invitation; each setter writes into it and
 * keeps it in the SavedStateHandle, and submitCodeWord sends it to the repo.
 */
package com.teltanix.hsd_android_v2.galreNo.flowContainer

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.caregiver.applyInvitation
import app.caregiver.applyPassenger
import app.core.AppPreferenceStore
import app.map.displayMessage
import app.resources.SettingsManager
import careGiver.GalreNoFlowRepo
import com.teltanix.hsd_android_v2.galreNo.birthdayVerification.ConfirmBirthdayFragment
import com.teltanix.hsd_android_v2.galreNo.codeWord.RiderCodeWordFragment
import com.teltanix.hsd_android_v2.galreNo.commonModel.EditRiderModel
import com.teltanix.hsd_android_v2.galreNo.confirmDetails.ConfirmRiderDetailsFragment
import com.teltanix.hsd_android_v2.galreNo.email.RiderEmailFragment
import com.teltanix.hsd_android_v2.galreNo.phoneNumber.RiderPhoneNumberFragment
import com.teltanix.hsd_android_v2.galreNo.photo.EditRiderPhotoFragment
import com.teltanix.hsd_android_v2.galreNo.preferences.RiderBoosterSeatFragment
import com.teltanix.hsd_android_v2.galreNo.preferences.RiderFrontSeatFragment
import com.teltanix.hsd_android_v2.galreNo.relationshipConfirmed.RelationshipConfirmedFragment
import com.teltanix.hsd_android_v2.galreNo.smsVerification.VerifyPhoneCodeFragment
import com.teltanix.hsd_android_v2.galreNo.summary.RiderSummaryFragment
import kotlinx.coroutines.launch
import steps.FragmentStep
import us.cylevik.client.data.Passenger
import us.cylevik.client.response.GalreNo
import viewmodel.BaseViewModel

/**
 * The caregiver invitation flow: the pending invitation, the steps the caregiver goes through
 * (birthday check, phone code when the caregiver's phone is not verified, then the rider's details),
 * the rider data the steps collect, and saving them to the rider at the code-word step.
 */
class GalreNoFlowViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val repo: GalreNoFlowRepo
) : BaseViewModel(application) {
    /**
     * Only the first pending invitation is used; when there is none the rider starts empty.
     */
    private val invitation: GalreNo? = SettingsManager.getInstance().getCaregiverInvitations()?.firstOrNull()
    /**
     * After a restore the kept rider is used, so the invitation is applied only on a fresh flow.
     */
    private val rider: EditRiderModel = savedStateHandle.get<EditRiderModel>("rider")
        ?: EditRiderModel().apply { invitation?.let { applyInvitation(it) } }
    /**
     * Built once: a phone-verified or email setting that changes later does not change this flow's
     * steps.
     */
    private val stepsMutable = MutableLiveData(buildSteps())
    val steps: LiveData<Array<FragmentStep>> = stepsMutable
    /**
     * Restored to the last step shown, or 0.
     */
    private val stepIndexMutable = MutableLiveData(savedStateHandle.get<Int>("step") ?: 0)
    val stepIndex: LiveData<Int> = stepIndexMutable
    private val dataChangedMutable = MutableLiveData<Pair<Int, Class<*>>>()
    /** The step that just became current: its index and its fragment class. */
    val dataChanged: LiveData<Pair<Int, Class<*>>> = dataChangedMutable
    private val finishedMutable = MutableLiveData<Boolean>()
    /** The flow ends: true once the rider was added, false when put off or declined. */
    val finished: LiveData<Boolean> = finishedMutable

    val orgName: String? get() = AppPreferenceStore.getOrganizer(appContext())?.fullName
    val riderName: String get() = rider.firstName
    val phoneNumber: String? get() = repo.currentUserPhone()

    /**
     * Optional steps become null and are dropped before indexing. With a verified phone and email
     * collection off, nine steps remain: birthday check at 0, relationship at 1 and summary at 8.
     */
    private fun buildSteps(): Array<FragmentStep> = listOfNotNull(
        ConfirmBirthdayFragment::class.java,
        VerifyPhoneCodeFragment::class.java.takeUnless { repo.isMobilePhoneVerified() },
        RelationshipConfirmedFragment::class.java,
        ConfirmRiderDetailsFragment::class.java,
        RiderEmailFragment::class.java.takeIf { repo.isRiderEmailCollectionEnabled() },
        RiderPhoneNumberFragment::class.java,
        EditRiderPhotoFragment::class.java,
        RiderBoosterSeatFragment::class.java,
        RiderFrontSeatFragment::class.java,
        RiderCodeWordFragment::class.java,
        RiderSummaryFragment::class.java
    ).mapIndexed { i, c -> FragmentStep(c.name, data = mapOf("index" to i)).withIndex(i) }.toTypedArray()

    /** Called by the screen when the page at [index] is shown. */
    fun onStepShown(index: Int) {
        // The step is stored before the lookup, so it is kept even for an index outside the list.
        savedStateHandle["step"] = index
        val step = stepsMutable.value?.getOrNull(index) ?: return
        // The class is loaded from the step's stored name; a name that cannot be found throws.
        dataChangedMutable.value = index to Class.forName(step.fragmentClassName)
    }

    fun goToNextStep() {
        val next = (stepIndexMutable.value ?: 0) + 1
        // With eleven steps the last index is 10; from step 10, next is 11, so finished becomes
        // true instead of moving on.
        if (next > (stepsMutable.value?.lastIndex ?: 0)) finishedMutable.value = true
        else stepIndexMutable.value = next
    }

    fun getInvitation(): GalreNo? = invitation

    /** Put off: the invitation is snoozed (RecentRequestTracker) and the flow ends. */
    fun onAskLater() {
        // Only an invitation with a uuid is snoozed; the flow ends either way.
        invitation?.uuid?.let { AppPreferenceStore.snoozeCareGiverInvite(it, appContext()) }
        finishedMutable.value = false
    }

    fun onInviteDeclined() {
        finishedMutable.value = false
    }

    fun setPassenger(passenger: Passenger) {
        rider.applyPassenger(passenger)
        keep()
    }

    fun onInviteConfirmed() = goToNextStep()

    private fun keep() {
        // The SavedStateHandle keeps the rider, so a restored view model resumes with what the
        // steps collected.
        savedStateHandle["rider"] = rider
    }

    /**
     * Blank parts are dropped, so first name Ann with a blank last name gives Ann with no trailing
     * space.
     */
    fun fullName(): String = listOf(rider.firstName, rider.lastName).filter { it.isNotBlank() }.joinToString(" ")
    fun firstName(): String = rider.firstName
    fun lastName(): String = rider.lastName
    fun birthday(): String? = rider.birthday?.toString("MMMM d, yyyy")
    fun riderBirthday() = rider.birthday
    fun riderDisplayName(): String = rider.firstName
    fun riderUuid(): String? = rider.uuid
    fun riderEmail(): String? = rider.email
    fun riderPhone(): String? = rider.usPhoneNumber
    fun riderPhotoUrl(): String? = rider.photoUrl
    fun riderPhotoBitmap(): Bitmap? = rider.image
    fun getCodeWord(): String? = rider.codeWord

    fun saveRiderEmail(email: String) {
        rider.email = email
        keep()
    }

    fun saveRiderPhone(phone: String) {
        rider.usPhoneNumber = phone
        keep()
    }

    fun setRiderPhotoBitmap(bitmap: Bitmap) {
        // Unlike the other setters, this does not call keep.
        rider.image = bitmap
    }

    fun setNeedsBoosterSeat(needed: Boolean) {
        rider.booster = needed
        keep()
    }

    fun setRideInFrontSeat(allowed: Boolean) {
        rider.frontSeat = allowed
        keep()
    }

    fun setCodeWord(codeWord: String) {
        rider.codeWord = codeWord
        keep()
    }

    fun loadingState(): LiveData<Boolean> = loading

    /** Saves what the steps collected to the rider, refreshes the riders list, then shows the summary. */
    fun submitCodeWord() {
        // Does nothing while isBusy is true.
        if (isBusy) return
        mutableLoading().value = true
        viewModelScope.launch {
            // runCatching turns a failed update into a result, so loading is cleared on both
            // outcomes before any error is shown.
            val saved = runCatching { repo.updateRider(rider) }
            mutableLoading().value = false
            // On failure the message is shown and the flow stays on this step, with no riders
            // sync.
            saved.exceptionOrNull()?.let { message.value = it.displayMessage(appContext()); return@launch }
            // On success the riders are synced, then the flow moves to the next step, the summary.
            repo.syncPassengers()
            goToNextStep()
        }
    }
}
