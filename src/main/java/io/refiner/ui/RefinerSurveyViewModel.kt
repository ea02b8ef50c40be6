/*
 * Wraps eight survey operations (identify user, track event, track screen, and show, partially
 * submit, submit, dismiss or mark a form as shown) in request objects and passes each to one
 * shared RefinerModel. Each method launches a coroutine in viewModelScope, collects the flow the
 * model returns and copies every emitted DataState into that operation's own MutableStateFlow. UI
 * code observes the matching read-only StateFlow. No flow is shared between operations, and the
 * code itself imposes no order of calls.
 */
package io.refiner.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.refiner.shared.LibKoinComponent
import io.refiner.shared.businessmodel.RefinerModel
import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.DataState
import io.refiner.shared.model.request.FormActionRequest
import io.refiner.shared.model.request.IdentifyUserRequest
import io.refiner.shared.model.request.ShowFormRequest
import io.refiner.shared.model.request.SubmitFormRequest
import io.refiner.shared.model.request.TrackEventRequest
import io.refiner.shared.model.request.TrackScreenRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RefinerSurveyViewModel() : ViewModel(), LibKoinComponent {

    /**
     * A single model instance serves all eight methods and lives as long as this ViewModel.
     */
    private val refinerModel: RefinerModel = RefinerModel()

    /**
     * Each operation pairs a private mutable flow with a read-only view. All eight start from the
     * same DataState, built from two nulls, false and true, which is what observers see before the
     * first call.
     */
    private val _identifyUserStateFlow =
        MutableStateFlow<DataState<BaseResponse>>(DataState(null, null, false, true))
    val identifyUserStateFlow: StateFlow<DataState<BaseResponse>> = _identifyUserStateFlow

    private val _trackEventStateFlow =
        MutableStateFlow<DataState<BaseResponse>>(DataState(null, null, false, true))
    val trackEventStateFlow: StateFlow<DataState<BaseResponse>> = _trackEventStateFlow

    private val _trackScreenStateFlow =
        MutableStateFlow<DataState<BaseResponse>>(DataState(null, null, false, true))
    val trackScreenStateFlow: StateFlow<DataState<BaseResponse>> = _trackScreenStateFlow

    private val _showFormStateFlow =
        MutableStateFlow<DataState<BaseResponse>>(DataState(null, null, false, true))
    val showFormStateFlow: StateFlow<DataState<BaseResponse>> = _showFormStateFlow

    private val _partialSubmitFormStateFlow =
        MutableStateFlow<DataState<BaseResponse>>(DataState(null, null, false, true))
    val partialSubmitFormStateFlow: StateFlow<DataState<BaseResponse>> = _partialSubmitFormStateFlow

    private val _submitFormStateFlow =
        MutableStateFlow<DataState<BaseResponse>>(DataState(null, null, false, true))
    val submitFormStateFlow: StateFlow<DataState<BaseResponse>> = _submitFormStateFlow

    private val _dismissFormStateFlow =
        MutableStateFlow<DataState<BaseResponse>>(DataState(null, null, false, true))
    val dismissFormStateFlow: StateFlow<DataState<BaseResponse>> = _dismissFormStateFlow

    private val _markFormAsShownStateFlow =
        MutableStateFlow<DataState<BaseResponse>>(DataState(null, null, false, true))
    val markFormAsShownStateFlow: StateFlow<DataState<BaseResponse>> = _markFormAsShownStateFlow

    fun identifyUser(userId: String, userInfo: Any?, email: String?, name: String?) {
        // Collection is cancelled when the ViewModel is cleared. A second call starts another
        // coroutine, so two collections can write to the same flow and the last emission wins.
        viewModelScope.launch {
            // The third request argument is fixed at false here. Only userId is required;
            // userInfo, email and name may be null.
            refinerModel.identifyUser(IdentifyUserRequest(userInfo, userId, false, email, name)).collect {
                // StateFlow skips a value equal to its current one, so identical consecutive
                // DataStates reach observers only once.
                _identifyUserStateFlow.value = it
            }
        }
    }

    fun trackEvent(eventName: String) {
        viewModelScope.launch {
            refinerModel.trackEvent(TrackEventRequest(eventName)).collect {
                _trackEventStateFlow.value = it
            }
        }
    }

    fun trackScreen(screenName: String) {
        viewModelScope.launch {
            refinerModel.trackScreen(TrackScreenRequest(screenName)).collect {
                _trackScreenStateFlow.value = it
            }
        }
    }

    fun showForm(formUuid: String, isExternal: Boolean) {
        viewModelScope.launch {
            // The first request argument is always false here. Only isExternal and formUuid come
            // from the caller.
            refinerModel.showForm(ShowFormRequest(false, isExternal, formUuid)).collect {
                _showFormStateFlow.value = it
            }
        }
    }

    fun partialSubmitForm(questionAnswers: Any?, responseId: Any?, formUuid: String) {
        viewModelScope.launch {
            // This uses the same request type as submitForm, with the third argument true here and
            // false there. Results go to a separate flow, so a partial save never overwrites the
            // final submit state.
            refinerModel.partialSubmitForm(SubmitFormRequest(questionAnswers, responseId, true, formUuid)).collect {
                _partialSubmitFormStateFlow.value = it
            }
        }
    }

    fun submitForm(questionAnswers: Any?, responseId: Any?, formUuid: String) {
        viewModelScope.launch {
            refinerModel.submitForm(SubmitFormRequest(questionAnswers, responseId, false, formUuid)).collect {
                _submitFormStateFlow.value = it
            }
        }
    }

    fun dismissForm(formUuid: String) {
        viewModelScope.launch {
            // dismissForm and markFormAsShown build the same FormActionRequest from formUuid
            // alone. They differ only in the model method called and the flow updated.
            refinerModel.dismissForm(FormActionRequest(formUuid)).collect {
                _dismissFormStateFlow.value = it
            }
        }
    }

    fun markFormAsShown(formUuid: String) {
        viewModelScope.launch {
            refinerModel.markFormAsShown(FormActionRequest(formUuid)).collect {
                _markFormAsShownStateFlow.value = it
            }
        }
    }
}
