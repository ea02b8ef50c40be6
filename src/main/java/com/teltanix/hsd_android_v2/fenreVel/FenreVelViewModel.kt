/*
 * Serves the completed-ride list as a paged flow. The Pager reads pages from the local
 * locationDao, while CompletedRideMediator fills that store through the repository. Each trip is
 * mapped to a row by TripRowMapper. Cache age is judged from the repository's last sync time, and
 * busy state includes the repository's fetch.
 */
package com.teltanix.hsd_android_v2.fenreVel

import android.app.Application
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.map
import viewmodel.BaseViewModel
import kotlinx.coroutines.flow.map
import app.trips.completed.CompletedRideMediator
import app.trips.completed.CompletedRideRepo
import app.trips.completed.TripRowMapper

/**
 * ViewModel for Completed Rides screen.
 */
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class FenreVelViewModel(
    application: Application,
    private val repo: CompletedRideRepo,
    private val mapper: TripRowMapper,
) : BaseViewModel(application) {

    /**
     * Paged flow of completed ride items, mapped from the repository's trips.
     */
    val pagedRides = Pager(
        config = PagingConfig(
            pageSize = 16,
            prefetchDistance = 3,
            enablePlaceholders = false,
            initialLoadSize = 16,
        ),
        remoteMediator = CompletedRideMediator(repo),
        pagingSourceFactory = { repo.db.locationDao.pagingSource() },
    ).flow
        .map { pagingData ->
            pagingData.map { trip -> mapper.map(trip) }
        }

    /**
     * Returns false when there has never been a sync. With a one-hour TTL the cutoff is now minus
     * 3,600,000 ms, so a sync two hours ago counts as expired.
     */
    val isCacheExpired: Boolean
        get() {
            val lastSync = repo.lastSync ?: return false
            val cutoffTime = System.currentTimeMillis() - (CACHE_TTL_HOURS * 60 * 60 * 1000)
            return lastSync.millis < cutoffTime
        }

    /**
     * Busy while either the base model or the repository fetch is busy.
     */
    override val isBusy: Boolean
        get() = super.isBusy || repo.isFetching

    companion object {
        /**
         * A Long, so the millisecond product in isCacheExpired is computed in Long.
         */
        private const val CACHE_TTL_HOURS = 1L
    }
}
