/*
 * Fills the local Room database with trips pulled page by page from the server, for Paging's
 * RemoteMediator. initialize uses a stored refresh timestamp to decide whether to skip the first
 * network refresh. load fetches a page and, in one transaction, clears active trips on REFRESH and
 * then inserts the new ones. The next page number is kept in the repository's preferences: each
 * load writes it and APPEND reads it back.
 */
package app.quaririx

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.config.ActiveTripStates
import app.core.RideLogger
import app.extensions.intOrZero
import app.rides.QuariRixRepository
import org.joda.time.DateTime
import us.cylevik.client.data.Trip
import us.cylevik.client.response.TripsResponse

@OptIn(ExperimentalPagingApi::class)
class QuariRixMediator(private val repo: QuariRixRepository) : RemoteMediator<Int, Trip>() {

    override suspend fun initialize(): InitializeAction {
        // If we're within 60 min of the last refresh time, we can launch from cache
        val lastRefreshDate: DateTime? = repo.orgPrefs.getQuariRixUpdatedAt()
        val cacheTimeout = 1000 * 60 * 60
        return lastRefreshDate?.let {
            if (System.currentTimeMillis() - (it.millis) <= cacheTimeout) {
                // Cached data is up to date, so there is no need to re-fetch
                // from the network.
                InitializeAction.SKIP_INITIAL_REFRESH
            } else {
                // Need to refresh cached data from network; returning LAUNCH_INITIAL_REFRESH
                // here will also block RemoteMediator's APPEND and PREPEND from running until
                // REFRESH succeeds.
                InitializeAction.LAUNCH_INITIAL_REFRESH
            }
        } ?: InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Trip>
    ): MediatorResult {
        return try {
            val pageNumber = when (loadType) {
                LoadType.REFRESH -> {
                    1
                }
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                // APPEND reads the page stored by the previous load, and a null stored page falls
                // back to page 1 through the elvis below.
                LoadType.APPEND -> repo.orgPrefs.getNextMyRidesPage()
            } ?: 1

            val pageSize = state.config.pageSize
            val quariRixResponse: TripsResponse? = repo.retrieveTripsWithStates(pageNumber = pageNumber, pageSize = pageSize)
            // Save server state to storage
            repo.db.withTransaction {
                // Clear existing data
                if (loadType == LoadType.REFRESH) {
                    // Only trips in active states are removed, so other cached trips survive a
                    // refresh.
                    repo.db.locationDao.deleteByStates(ActiveTripStates.activeStates)
                    repo.orgPrefs.setNextMyRidesPage(null)
                }
                // Store query results
                quariRixResponse?.trips?.let {
                    repo.db.locationDao.insertTrips(it)
                    // The timestamp that initialize checks changes only when the response carries
                    // trips.
                    repo.orgPrefs.setQuariRixUpdatedAt(DateTime())
                }
            }

            quariRixResponse?.trips?.let {
                val slugs = it.map { trip -> trip.slug }.joinToString()
                RideLogger.logMyRides("Fetched My Rides trip slugs: $slugs")
            }
            // Paging ends once the rows covered through this page reach the server total. For
            // example, with initialLoadSize 60 and pageSize 20, page 3 covers 100 rows, so a total
            // of 95 ends it.
            val endOfPaginationReached = quariRixResponse?.meta?.pageNumber.computeOffset(state) >= quariRixResponse?.meta?.overallTotal.intOrZero()

            // When paging has ended the stored next page is cleared; otherwise it is the server's
            // page number plus one.
            val nextPageNumber = if (endOfPaginationReached) null else quariRixResponse?.meta?.pageNumber.intOrZero() + 1
            repo.orgPrefs.setNextMyRidesPage(nextPageNumber)

            MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (e: Exception) {
            // Any exception here, including one from the transaction, goes back to Paging as an
            // error result.
            MediatorResult.Error(e)
        }
    }

    /**
     * Counts the rows loaded through page it: the first page counts as initialLoadSize and each
     * later page as pageSize. A null page gives 0.
     */
    private fun Int?.computeOffset(state: PagingState<Int, Trip>): Int {
        return this?.let {
            if (it == 1) state.config.initialLoadSize else (state.config.initialLoadSize + ((it - 1) * state.config.pageSize))
        } ?: 0
    }

    companion object
}
