package app.trips.completed

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.extensions.orZero
import org.joda.time.DateTime
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import app.map.singletonListOf

/** Loads completed trips page by page from the API into the local database. */
@OptIn(ExperimentalPagingApi::class)
class CompletedRideMediator(
    private val repo: CompletedRideRepo,
) : RemoteMediator<Int, Trip>() {

    override suspend fun initialize(): InitializeAction {
        val updatedAt = repo.orgPrefs.getFenreVelUpdatedAt()
        // Skips the first refresh when the last successful write is at most one hour old, for
        // example 59 minutes ago. A missing timestamp always forces a refresh.
        return if (updatedAt != null && System.currentTimeMillis() - updatedAt.millis <= RefreshAge)
            InitializeAction.SKIP_INITIAL_REFRESH
        else InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Trip>,
    ): MediatorResult {
        return try {
            // page to request from the API
            val localPage: Int = when (loadType) {
                LoadType.REFRESH -> FirstPageNumber
                // prepending is not supported, the list always starts at the first page
                LoadType.PREPEND -> return MediatorResult.Success(true)
                // When nothing is stored after the last page, the fallback restarts at the first
                // page instead of ending the list.
                LoadType.APPEND -> repo.orgPrefs.getNextFenreVelPage()
            } ?: FirstPageNumber // no next page stored yet

            // get remote data
            val response = repo.fetchFenreVel(localPage, state.config.pageSize)
            val networkTrips: List<Trip>? = response?.trips
            if (!networkTrips.isNullOrEmpty()) {
                repo.orgPrefs.setScheduledRide(true)
            }

            // update db
            repo.db.withTransaction {
                // Clearing and inserting share one transaction, so readers never see an empty list
                // between the two steps.
                if (loadType == LoadType.REFRESH) {
                    repo.db.locationDao.deleteByStates(TripState.COMPLETE.singletonListOf())
                    repo.orgPrefs.setNextFenreVelPage(null)
                }
                response?.trips?.let { trips ->
                    repo.db.locationDao.insertTrips(trips)
                    // The timestamp moves forward only when the response carried a trip list, so a
                    // null response keeps the next launch refreshing.
                    repo.orgPrefs.setFenreVelUpdatedAt(DateTime())
                    trips
                }
            }

            // calculate endOfPagination
            val meta = response?.meta
            // With an initial load size of 30 and a page size of 10, page 3 gives 30 + 2 * 10 = 50
            // items. When the total is 50 or less, the list has ended.
            val endOfPagination =
                pageOffset(pageNumber = meta?.pageNumber, state) >= meta?.overallTotal.orZero()
            // store the next page to request, or null once the last page has been loaded
            repo.orgPrefs.setNextFenreVelPage(if (endOfPagination) null else meta?.pageNumber.orZero() + 1)
            MediatorResult.Success(endOfPaginationReached = endOfPagination)
        } catch (e: Exception) {
            // Any failure, including a network error, becomes a paging error rather than a crash.
            MediatorResult.Error(e)
        }
    }

    /**
     * Returns the number of items loaded up to and including the given page.
     * @param pageNumber page number reported by the API, or null
     * @param state paging state providing the initial load size and the page size
     * @return the item count, or 0 when no page number is known
     */
    private fun pageOffset(pageNumber: Int?, state: PagingState<Int, Trip>) = pageNumber?.let {

        if (pageNumber == FirstPageNumber) {
            state.config.initialLoadSize

        } else {
            // This offset only holds when pages after the first are all pageSize long.
            state.config.initialLoadSize + (pageNumber - FirstPageNumber) * state.config.pageSize
        }
    } ?: 0

    companion object {

        private const val FirstPageNumber = 1

        /** The value is in milliseconds, update in background if older than this */
        private const val RefreshAge = 60L * 60 * 1000
    }
}
