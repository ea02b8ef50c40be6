/*
 * Loads a trip by id through the repository on the view model's coroutine scope and publishes it
 * as LiveData, alongside a selected trip, ride-cancel events and alert dialogs for the screen. The
 * loading flag is set before the launch and cleared either after the response arrives or by the
 * nested exception handler, which also turns the failure into an alert. Observers see read-only
 * LiveData, and only this class writes the mutable fields.
 */
package com.teltanix.hsd_android_v2.tripDetails.container

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import us.cylevik.client.data.Trip
import us.cylevik.client.response.TripResponse
import app.tripdetails.RideCancelState
import tripdetails.TripRepository
import app.map.displayMessage
import viewmodel.BaseViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import dialog.AlertDialogData

class TripDetailsContainerViewModel(application: Application, private val repository: TripRepository) : BaseViewModel(application) {
    var isActive = false

    private val mutableTripResult: MutableLiveData<Trip> = MutableLiveData()
    val tripResult: LiveData<Trip> = mutableTripResult

    private val mutableUiState: MutableLiveData<AlertDialogData> = MutableLiveData()
    val uiState: LiveData<AlertDialogData> = mutableUiState

    private val mutableEvents: MutableLiveData<RideCancelState> = MutableLiveData()
    val events: LiveData<RideCancelState> = mutableEvents

    private val mutableSelectedTrip: MutableLiveData<Trip> = MutableLiveData()
    val selectedTrip: LiveData<Trip> = mutableSelectedTrip

    var currentTrip: Trip? = null

    fun selectTrip(trip: Trip) {
        mutableSelectedTrip.value = trip
    }

    fun retrieveTrip(uuid: String) {
        // While isBusy is true, a new request is dropped, not queued.
        if (isBusy) return
        mutableLoading().value = true

        viewModelScope.launch(ExceptionHandler(this)) {
            val results: TripResponse? = repository.getTrip(uuid)
            // The flag is cleared before the null check below, so a null response still leaves it
            // off.
            mutableLoading().value = false

            // A null response or trip throws here, and the handler reports it as an alert;
            // currentTrip then keeps its earlier value.
            val trip = results?.trip!!
            currentTrip = trip
            mutableTripResult.value = trip
        }
    }

    fun postEvent(event: RideCancelState) {
        mutableEvents.value = event
    }

    // Reports a failed load as an alert and clears the loading flag.
    private class ExceptionHandler(private val model: TripDetailsContainerViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) = with(model) {
            mutableUiState.value = AlertDialogData(message = exception.displayMessage(getApplication()))
            mutableLoading().value = false
        }
    }
}
