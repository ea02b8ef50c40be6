/*
 * Turns the stored locations from `LocationStore` into list rows and publishes them through
 * `state`. It also saves a newly picked place and then reloads the list. `createLocation` sets
 * `Loading`, saves the place, records analytics and then calls `getExistingLocations`, which
 * publishes `Loaded` with the fixed home row at the top. Each coroutine carries its own handler,
 * which turns any thrown exception into an `Error` state with a display message.
 */
package com.teltanix.hsd_android_v2.ftueRidersLocations.viewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.location.LocationStore
import app.map.displayMessage
import viewmodel.BaseViewModel
import com.teltanix.hsd_android_v2.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import locations.ListState
import locations.LocationItem
import ride.analytics.RideAnalytics
import us.cylevik.common.model.PlacesModel

class LocationListViewModel(
    application: Application,
    private val repository: LocationStore,
) : BaseViewModel(application) {
    private val mutableState = MutableLiveData<ListState>()
    val state: LiveData<ListState> = mutableState

    /**
     * The resource string is looked up only when the first stored home location is mapped, not
     * when the model is built.
     */
    private val homeLabel by lazy { repository.getResourceString(R.string.location_home) }
    private val homeItem = LocationItem(1)

    fun createLocation(
        place: PlacesModel?,
        context: Context?,
    ) {
        // Both `primaryName` and `placeId` must be non-null; otherwise the call does nothing and
        // the state stays as it was.
        if (place?.primaryName != null && place.placeId != null) {
            mutableState.value = ListState.Loading
            viewModelScope.launch(CreateLocationErrorHandler(this)) {
                repository.saveLocation(place)
                RideAnalytics.trackLocationCreated(context)
                // The reload runs only after the save returns. If the save throws, the handler
                // sets `Error`, and neither analytics nor the reload runs.
                getExistingLocations()
            }
        }
    }

    fun getExistingLocations() {
        viewModelScope.launch(LoadLocationsErrorHandler(this)) {
            val items =
                repository.fetchLocations().mapNotNull { location ->
                    if (location.address == null && location.name == null) {
                        null
                    } else {
                        LocationItem(if (location.isUsersHome) homeLabel else location.name, location.address)
                    }
                }
            mutableState.value =
                ListState.Loaded(
                    items.toMutableList().apply {
                        // The home row always goes first, so N kept locations give N+1 rows. For
                        // example, 3 fetched with 1 blank gives 3 rows, and an empty fetch gives
                        // just the home row.
                        add(0, homeItem)
                    },
                )
        }
    }

    /**
     * This nested class can reach the outer model's private `mutableState`, so a failed save
     * replaces `Loading` with `Error`.
     */
    class CreateLocationErrorHandler(private val model: LocationListViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            model.mutableState.value = ListState.Error(exception.displayMessage(model.appContext()))
        }
    }

    class LoadLocationsErrorHandler(private val model: LocationListViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            model.mutableState.value = ListState.Error(exception.displayMessage(model.appContext()))
        }
    }
}
