/*
 * Loads the organizer profile from the repository, keeps the last saved form as a baseline for
 * change detection, and sends profile updates inside viewModelScope. The state LiveData goes to
 * LoadedState after load, LoadingState while an update runs, then EmptyState on success or
 * ErrorState with a display message on failure. load should run before updateOrganizer, because it
 * sets the organizer id that the update request and the endpoint both use; otherwise that id stays
 * 0.
 */
package com.teltanix.hsd_android_v2.profile.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.extensions.intOrZero
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.profile.EditProfileModel
import app.profile.ProfileState
import profile.ProfileRepository
import app.map.displayMessage
import us.cylevik.client.data.CardList
import us.cylevik.client.request.UpdateOrganizerRequest

class EditProfileViewModel(
    application: Application,
    private val repository: ProfileRepository
) : BaseViewModel(application) {

    private val mutableState = MutableLiveData<ProfileState>()
    val state: LiveData<ProfileState> = mutableState

    private val mutableCards = MutableLiveData<CardList>()
    val cards: LiveData<CardList> = mutableCards

    /**
     * Baseline for hasChanges and for the email comparison; replaced only after a successful
     * update.
     */
    var currentModel: EditProfileModel? = null

    private var organizerId: Int = 0


    fun load() {
        val organizer = repository.fetchOrganizer()

        val model = EditProfileModel(organizer).also {
            currentModel = it
        }

        // A missing organizer gives an id of 0 rather than null.
        organizerId = organizer?.id.intOrZero()

        mutableState.value = ProfileState.LoadedState(model)
    }

    fun loadCards() {
        mutableCards.value = repository.fetchCards()
    }

    /**
     * Returns true only when the form differs from the baseline and no field is blank, so an
     * unchanged form or one with a blank field both give false.
     */
    fun hasChanges(viewData: EditProfileModel): Boolean {
        return currentModel != viewData && !viewData.hasBlankFields()
    }

    fun updateOrganizer(model: EditProfileModel) {
        // isBusy also counts LoadingState, so a second call while an update is running does
        // nothing.
        if (isBusy) {
            return
        }

        mutableState.value = ProfileState.LoadingState

        val request = buildUpdateRequest(model)
        // Failures of the update are reported as an error state
        val handler = CoroutineExceptionHandler { _, exception ->
            mutableState.value =
                ProfileState.ErrorState(exception.displayMessage(appContext()))
        }

        viewModelScope.launch(handler) {
            val response = repository.updateOrganizer(
                organizerId = organizerId,
                request = request
            ) ?: return@launch

            // Must compare against the old baseline before it is replaced below; otherwise a
            // changed email would never be saved.
            if (model.email != currentModel?.email) {
                repository.saveEmail(model.email)
            }
            response.session?.getAuthToken()?.let { authToken ->
                repository.saveAuthToken(authToken)
            }

            // Later hasChanges calls compare against the values just saved.
            currentModel = model

            mutableState.value = ProfileState.EmptyState
        }
    }

    fun buildUpdateRequest(viewData: EditProfileModel): UpdateOrganizerRequest {
        val organizer = viewData.toOrganizer(organizerId)

        return UpdateOrganizerRequest(organizer)
    }

    override val isBusy: Boolean
        get() = super.isBusy || (mutableState.value == ProfileState.LoadingState)
}
