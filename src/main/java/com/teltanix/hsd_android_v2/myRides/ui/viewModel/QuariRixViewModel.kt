/*
 * Backs the upcoming-rides screen. It exposes a paged stream of trips turned into row ui models,
 * builds the welcome header from the repository, and holds the selected trip id as LiveData. Each
 * load creates a fresh TripPagingSource, and every trip passes through TripDataSource.dataToUi on
 * its way to the collector. onCleared empties the main-thread handler's queue before the base
 * class clears.
 */
package com.teltanix.hsd_android_v2.myRides.ui.viewModel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.teltanix.hsd_android_v2.R
import h8.TripDataSource
import i8.TripPagingSource
import i8.TripRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import m8.UpcomingRideUiModel
import m8.WelcomeMessage
import r7.ViewModelScopes
import us.cylevik.client.data.Trip
import xh.RelationshipConfirmedViewModel

class QuariRixViewModel(
    application: Application,
    private val repository: TripRepository) : RelationshipConfirmedViewModel(application) {

    private val tripDataSource = TripDataSource(ViewModelScopes.of(this))

    /***
     * Here the trips (data models) exposed by the pager are transformed to ui models,
     * and the result is cached in the viewModelScope.
     * The TripPagingSource instances are created by a factory through a lambda and will be created on demand every time we need to fetch more data
     */
    val pagerFlow : Flow<PagingData<UpcomingRideUiModel>> =
        Pager(PagingConfig(pageSize = 16, prefetchDistance = 3, enablePlaceholders = false, initialLoadSize = 16)) {
            // Pages hold 16 trips, and the first load does too. With a prefetch distance of 3, the
            // next page is requested once the UI is within 3 items of the loaded end. Without
            // placeholders, the list size counts only trips already loaded.
            TripPagingSource(repository)
        }.flow.map { pagingData ->
            pagingData.map { tripDataSource.dataToUi(it) }
        }.cachedIn(viewModelScope)

    /**
     * Default arguments are evaluated on each call that omits them, so a bare call reads the
     * repository twice. A true flag picks the welcome-back title and a false one the plain welcome
     * title, each formatted with the first name.
     */
    fun buildWelcomeMessage(
        hasQuariRix: Boolean = repository.hasUpcomingTrips(),
        userFirstName: String = repository.userFirstName): WelcomeMessage {
        with(repository){
            return if (hasQuariRix) {
                WelcomeMessage(messageTitle = getFormattedStringResource(
                    R.string.welcome_back_msg,
                    userFirstName),
                    messageSubtitle = getStringResource(R.string.no_upcoming_rides))
            } else {
                WelcomeMessage(messageTitle = getFormattedStringResource(
                    R.string.welcome_msg,
                    userFirstName),
                    messageSubtitle = getStringResource(R.string.what_would_you_like_to_do))
            }
        }
    }

    /**
     * This uses isUpcomingTripListEmpty, a different repository call from the one behind
     * buildWelcomeMessage's default.
     */
    fun hasQuariRix(): Boolean {
        return !repository.isUpcomingTripListEmpty()
    }

    private val selectedTripId: MutableLiveData<Int> = MutableLiveData()

    fun getSelectedTripId(): LiveData<Int> {
        return selectedTripId
    }

    private val emptyState = MutableLiveData<Boolean>()
    fun getEmptyState() : LiveData<Boolean> {
        return emptyState
    }

    /**
     * A null trip or null id leaves the current selection unchanged. Assigning value must happen
     * on the main thread.
     */
    fun selectTrip(trip: Trip?) {
        trip?.id?.let {
            selectedTripId.value = it
        }
    }

    fun refresh() {
        repository.hasUpcomingTrips()
    }

    companion object

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCleared() {
        // Passing null removes every pending callback and message on this handler, so none of them
        // run after the ViewModel is cleared.
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }
}
