/*
 * Exposes a paged stream of upcoming rides, along with a welcome message, a timed loading flag and
 * trip edit actions for the UI, all backed by QuariRixRepository. A Pager reads trips from the
 * local database starting at today's midnight, with QuariRixMediator fetching remote pages, and
 * MappedPagingFlow turns each Trip into an UpcomingRide row through the mapper. Trip inserts and
 * deletes run as viewModelScope coroutines, and the loading flag is reset through a main-thread
 * Handler whose pending callbacks are removed in onCleared.
 */
package com.teltanix.hsd_android_v2.myRides.ui

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import viewmodel.BaseViewModel
import com.teltanix.hsd_android_v2.R
import app.config.ActiveTripStates
import upcoming.UpcomingRide
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.trip.summary.TripItemFactory
import org.joda.time.DateTime
import app.rides.QuariRixRepository
import app.quaririx.QuariRixMediator
import app.map.DateTimeUtils
import us.cylevik.client.data.Trip
import welcome.WelcomeState

class QuariRixViewModel(
    application: Application,
    private val repository: QuariRixRepository,
    val mapper: TripItemFactory
) : BaseViewModel(application) {

    /**
     * Posts the delayed reset of the loading flag onto the main thread, where LiveData values may
     * be set directly.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = _loadingState

    private val _upcomingCount = MutableLiveData<Int>()
    val upcomingCount: LiveData<Int> get() = _upcomingCount

    /**
     * The paging source factory runs each time the source is invalidated, so the start-of-day
     * cutoff is recomputed then rather than fixed at construction. Only trips in
     * ActiveTripStates.activeStates are included.
     */
    @ExperimentalPagingApi
    val pagerFlow: Flow<PagingData<UpcomingRide>> = MappedPagingFlow(
        Pager(
            PagingConfig(
                pageSize = 16,
                prefetchDistance = 3,
                enablePlaceholders = false,
                initialLoadSize = 16
            ),
            remoteMediator = QuariRixMediator(repository),
            pagingSourceFactory = {
                repository.db.locationDao.pagingSourceSince(
                    DateTimeUtils.startOfDay(DateTime(), 0).millis,
                    ActiveTripStates.activeStates
                )
            }
        ).flow, this
    )

    /**
     * Adapts the Trip paging flow to UpcomingRide without changing how the Pager emits or when it
     * collects.
     */
    @ExperimentalPagingApi
    private class MappedPagingFlow(
        private val flow: Flow<PagingData<Trip>>,
        private val model: QuariRixViewModel
    ) : Flow<PagingData<UpcomingRide>> {

        override suspend fun collect(collector: FlowCollector<PagingData<UpcomingRide>>) {
            // Wraps the downstream collector so every PagingData from the Pager is mapped to
            // UpcomingRide before it is emitted.
            flow.collect(MappedPagingCollector(collector, model))
        }

        /**
         * A FlowCollector that maps [Trip] to [UpcomingRide] before passing them downstream
         */
        private class MappedPagingCollector(
            private val collector: FlowCollector<PagingData<UpcomingRide>>,
            private val model: QuariRixViewModel
        ) : FlowCollector<PagingData<Trip>> {
            override suspend fun emit(value: PagingData<Trip>) {
                // PagingData.map transforms items lazily as pages load, so buildRow runs per item
                // and not all at once.
                collector.emit(value.map { model.mapper.buildRow(it) })
            }
        }
    }

    fun isDataStale(): Boolean {
        val lastUpdate = repository.orgLastUpdateValue() ?: return false
        // The threshold is 60*60*1000 = 3,600,000 ms, which is one hour. An update 90 minutes ago
        // gives 5,400,000 > 3,600,000, so the data is stale. If no update time is stored, it
        // returns false.
        return (System.currentTimeMillis() - lastUpdate.millis) > (60 * 60 * 1000).toLong()
    }

    /**
     * The default arguments are read from the repository at each call, unless the caller passes
     * them.
     */
    fun buildWelcomeState(
        hasScheduledRides: Boolean = repository.isSignedIn(),
        name: String = repository.currentUserFirstName()
    ): WelcomeState {
        return if (hasScheduledRides) {
            WelcomeState(
                repository.getString(
                    R.string.welcome_back_msg,
                    name
                ), repository.getString(R.string.no_upcoming_rides)
            )
        } else {
            WelcomeState(
                repository.getString(
                    R.string.welcome_msg,
                    name
                ), repository.getString(R.string.what_would_you_like_to_do)
            )
        }
    }

    fun updateOrReplaceTrip(trip: Trip): Job = viewModelScope.launch { repository.insertOrReplace(trip) }

    fun refreshRides() = repository.resetPrefs()

    fun deleteTrip(trip: Trip): Job = viewModelScope.launch { repository.removeTripFromDb(trip) }

    /**
     * Normalises startsAt to the start of that day before deleting the series trips for
     * templateId.
     */
    fun deleteSeriesRides(templateId: Int, startsAt: DateTime): Job = viewModelScope.launch {
        repository.deleteTripsTemplateId(
            templateId,
            DateTimeUtils.startOfDay(startsAt, 0)
        )
    }

    fun deleteTrip(id: Int): Job = viewModelScope.launch { repository.deleteTripById(id) }

    fun isOptedIn() = !repository.isOptedOut()

    /**
     * Each call schedules its own reset, so with overlapping calls the earliest timer clears the
     * flag first. The value is set directly, so callers must be on the main thread.
     */
    fun showLoadingFor(time: Long) {
        _loadingState.value = true
        mainHandler.postDelayed({
            _loadingState.value = false
        }, time)
    }

    /**
     * Also reports busy while the repository is retrieving rides.
     */
    override val isBusy: Boolean
        get() = super.isBusy || repository.isRetrievingRides

    /**
     * Removes pending [Handler] callbacks
     */
    override fun onCleared() {
        // Passing null removes every pending reset, so none fires after the ViewModel is cleared.
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    companion object
}
