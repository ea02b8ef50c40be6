/*
 * Validates rider emails and sends the update to RiderEmailRepository, reporting progress through
 * the loading flag inherited from CareGiverInviteViewModel. state carries either an error message
 * or Dismiss, and email carries the trimmed address once the update succeeds. updateRiderEmail
 * either fails at once when there is no rider uuid, or starts a coroutine whose failures are
 * routed into state.
 */
package com.teltanix.hsd_android_v2.galreNo.email

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.caregiver.InvitationEvent
import app.map.displayMessage
import com.teltanix.hsd_android_v2.R
import rideremail.RiderEmailRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import caregiverinvite.CareGiverInviteViewModel

@HiltViewModel
class RiderEmailViewModel @Inject constructor(
    application: Application,
    private val repo: RiderEmailRepository
) : CareGiverInviteViewModel(application) {
    private val _state = MutableLiveData<InvitationEvent>()
    val state: LiveData<InvitationEvent> = _state

    private val _email = MutableLiveData<String>()
    val email: LiveData<String> = _email

    fun isValidEmail(email: CharSequence): Boolean {
        return email.trim().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
    }

    fun updateRiderEmail(email: String, riderUuid: String?) {
        // With no uuid, no request is made. Loading is cleared and a localized error is posted
        // instead.
        riderUuid ?: run {
            mutableLoading().value = false
            return _state.setValue(
                InvitationEvent.Message(repo.getString(R.string.missing_rider_uuid))
            )
        }

        // Any exception thrown by updateEmail ends up here. The handler posts a displayable
        // message and clears loading, and it never sets email, so the flow does not advance.
        val handler = CoroutineExceptionHandler { _, throwable ->
            _state.value = InvitationEvent.Message(throwable.displayMessage(appContext()))
            mutableLoading().value = false
        }
        viewModelScope.launch(handler) {
            mutableLoading().value = true
            repo.updateEmail(email.trim(), riderUuid)
            mutableLoading().value = false
            // state is set before email, so the error styling is reset before the email observer
            // moves the flow on.
            _state.value = InvitationEvent.Dismiss
            _email.value = email.trim()
        }
    }
}
