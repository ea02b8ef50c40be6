/*
 * Validates and saves the rider's phone. updateRiderPhone strips the input to digits, raises the
 * shared loading flag and calls PhoneUpdater in the view-model scope. Success publishes Dismiss on
 * state and then the saved digits on phone; failure publishes a message and clears loading without
 * emitting phone.
 */
package com.teltanix.hsd_android_v2.galreNo.phoneNumber

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.caregiver.InvitationEvent
import app.location2.PhoneIntents
import app.map.displayMessage
import app.rider.PhoneUpdater
import caregiverinvite.CareGiverInviteViewModel
import com.teltanix.hsd_android_v2.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/** The caregiver flow's rider-phone step: saves the rider's own mobile number (optional). */
class RiderPhoneNumberViewModel(
    application: Application,
    private val repo: PhoneUpdater
) : CareGiverInviteViewModel(application) {
    private val stateMutable = MutableLiveData<InvitationEvent>()
    val state: LiveData<InvitationEvent> = stateMutable
    private val phoneMutable = MutableLiveData<String>()
    /** The number once saved on the rider. */
    val phone: LiveData<String> = phoneMutable

    /**
     * Needs exactly ten digits anywhere in the text plus the PhoneIntents check: "(212) 555-0134"
     * has ten digits, while "555-0134" has seven and fails.
     */
    fun isValidPhone(phone: String): Boolean = phone.count { it.isDigit() } == 10 && PhoneIntents.isValidPhone(phone)

    fun updateRiderPhone(phone: String, riderUuid: String?) {
        // Without a uuid nothing is sent and loading is never raised, so the screen stays editable
        // and shows the message.
        riderUuid ?: run {
            stateMutable.value = InvitationEvent.Message(repo.getResourceString(R.string.missing_rider_uuid))
            return
        }
        // Only digits are sent and later emitted, so "(212) 555-0134" becomes "2125550134".
        val digits = phone.filter { it.isDigit() }
        mutableLoading().value = true
        // An exception from the update becomes a message and unlocks the screen; phone is not set,
        // so the flow does not advance.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            stateMutable.value = InvitationEvent.Message(throwable.displayMessage(appContext()))
            mutableLoading().value = false
        }) {
            repo.updatePassengerPhone(digits, riderUuid)
            mutableLoading().value = false
            // Dismiss goes out first, so the hint is restored before phone makes the flow save the
            // number and advance.
            stateMutable.value = InvitationEvent.Dismiss
            phoneMutable.value = digits
        }
    }
}
