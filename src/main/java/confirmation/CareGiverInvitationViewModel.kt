/*
 * Drives the caregiver invitation screen through LiveData. confirmBirthday and declineInvitation
 * each set their own in-progress flag, call the REST API in viewModelScope, clear the flag, and
 * then either drop the invitation uuid from SettingsManager and publish the result, or report an
 * error. isBusy reads both flags, so while either request runs, a tap on either action is ignored.
 * A failed confirm rebuilds screenState with the error text, while a failed decline only posts a
 * string resource to stringResToast.
 */
package confirmation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.RestServiceV1
import app.map.displayMessage
import app.resources.SettingsManager
import app.rider.birthday.BirthdayScreenState
import caregiverinvite.CareGiverInviteViewModel
import com.teltanix.hsd_android_v2.R
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import us.cylevik.client.data.Passenger
import us.cylevik.client.request.CareGiverConfirmRequest

/**
 * The invitation's first step: the caregiver confirms the rider's birthday to accept the
 * invitation, or declines it. The server answers a wrong birthday with an error, shown on the
 * screen with the birthday field highlighted.
 */
class CareGiverInvitationViewModel(application: Application) : CareGiverInviteViewModel(application) {
    private val declineSuccessMutable = MutableLiveData<Unit>()
    val declineSuccess: LiveData<Unit> = declineSuccessMutable
    private val passengerSelectedMutable = MutableLiveData<Passenger>()
    val passengerSelected: LiveData<Passenger> = passengerSelectedMutable
    private val declineInProgressMutable = MutableLiveData<Boolean>()
    val declineInProgress: LiveData<Boolean> = declineInProgressMutable
    private val confirmInProgressMutable = MutableLiveData<Boolean>()
    val confirmInProgress: LiveData<Boolean> = confirmInProgressMutable
    /**
     * Starts in the no-error state, so observers get a value before any request runs.
     */
    private val screenStateMutable = MutableLiveData(screenState(null))
    val screenState: LiveData<BirthdayScreenState> = screenStateMutable

    override val isBusy: Boolean get() = confirmInProgressMutable.value == true || declineInProgressMutable.value == true

    /**
     * Only the error decides the flags: with an error the first is true and the third false, and
     * without one it is the reverse. The label and the other flags never change.
     */
    private fun screenState(error: CharSequence?) = BirthdayScreenState(
        error != null, error, error == null, true, R.string.confirm_relationship, true, true
    )

    /**
     * Null when RestServiceV1 gives no instance. The callers apply !! inside runCatching, so that
     * case becomes a failed result instead of a crash.
     */
    private fun api() = RestServiceV1.getOrCreateInstance(appContext())?.api

    fun confirmBirthday(birthday: DateTime?, invitationUuid: String?) {
        // A missing birthday or uuid, or a request already in flight, returns without touching any
        // LiveData.
        if (birthday == null || invitationUuid == null || isBusy) return
        confirmInProgressMutable.value = true
        viewModelScope.launch {
            val response = runCatching { api()!!.confirmGalreNo(invitationUuid, CareGiverConfirmRequest(birthday)) }
            confirmInProgressMutable.value = false
            // A passenger comes only from a successful response whose body holds one. A thrown
            // exception, an error status or a missing body all go to the error branch.
            val passenger = response.getOrNull()?.takeIf { it.isSuccessful }?.body()?.passenger
            if (passenger != null) {
                SettingsManager.getInstance().removeGalreNo(invitationUuid)
                passengerSelectedMutable.value = passenger
            } else {
                // An exception is shown through displayMessage. A response that arrived without a
                // passenger, such as an error status, has no exception, so the birthday-mismatch
                // text is shown instead.
                screenStateMutable.value = screenState(response.exceptionOrNull()?.displayMessage(appContext())
                    ?: getString(R.string.birthday_does_not_match))
            }
        }
    }

    fun declineInvitation(invitationUuid: String?) {
        if (invitationUuid == null || isBusy) return
        declineInProgressMutable.value = true
        viewModelScope.launch {
            // Any exception and any unsuccessful status both count as not declined.
            val declined = runCatching { api()!!.declineGalreNo(invitationUuid).isSuccessful }.getOrDefault(false)
            declineInProgressMutable.value = false
            if (declined) {
                SettingsManager.getInstance().removeGalreNo(invitationUuid)
                declineSuccessMutable.value = Unit
            } else {
                stringResToast.value = R.string.decline_invite_failed
            }
        }
    }
}
