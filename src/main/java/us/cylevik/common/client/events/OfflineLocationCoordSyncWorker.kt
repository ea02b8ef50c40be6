/*
 * Drains stored location coordinates to the API, taking up to 50 rows per run and sending them in
 * one LocationEvent. After a send succeeds, the rows are deleted, and a one-row query then decides
 * between success and retry. A CANCELED trip state in the response purges every stored coordinate
 * of the first row's trip. Each call to doWork opens the database and the API on its own, so
 * nothing is shared between runs except the database.
 */
package us.cylevik.common.client.events

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import app.api.RestServiceV1

import us.cylevik.client.data.TripState
import us.cylevik.client.db.HsdDb
import us.cylevik.client.events.data.LocationEvent
import us.cylevik.client.util.DefaultLogger

/**
 * Worker that syncs the offline queue of location coordinates to the API in batches of 50.
 *
 * If coordinates are still left in the local db after a batch, [Result.retry] is returned.
 */
class OfflineLocationCoordSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    /**
     * If RestServiceV1 or its api is null, the elvis at the end returns retry without touching the
     * database.
     */
    override suspend fun doWork(): Result {
        DefaultLogger.logLocation("OfflineLocationCoordSyncWorker.doWork()")
        val db = HsdDb.getOrCreateDatabase(applicationContext)
        val userDao = db.userDao
        val offlineCoordinates = userDao.loadUpdates(50)

        // nothing to sync
        if (offlineCoordinates == null || offlineCoordinates.isEmpty()) return Result.success()

        // update DB and Retry, while there are coordinates left to sync
        return RestServiceV1.getOrCreateInstance(applicationContext)?.api?.let { api ->
            val firstOfflineCoordinate = offlineCoordinates.firstOrNull()
            // Only the first coordinate's trip id is used, both for logging and for the cancel
            // purge, even if the batch spans several trips.
            val firstOfflineCoordTripId = firstOfflineCoordinate?.tripId
            DefaultLogger.logLocation("Will try to sync location coordinates to API - tripId = $firstOfflineCoordTripId")

            try {
                // try to send coordinates to API
                val locationEvent = LocationEvent(offlineCoordinates)
                // An exception here or in any DAO call below is caught and turns into a retry; the
                // batch stays stored only if the failure happens before deleteSent.
                val locationEventUpdateResponse = api.postLocationEvent(locationEvent)

                // Deleting before the follow-up query is what lets loadUpdates(1) see only rows
                // left after this batch.
                userDao.deleteSent(offlineCoordinates)

                val remainingCoordinates = userDao.loadUpdates(1)
                // A null response body gives a null trip state, which skips the cancel branch.
                val tripState = locationEventUpdateResponse.body()?.tripState

                // retry if next query has more data
                when {
                    // Cancel is checked first, so a canceled trip ends with success even when
                    // other rows remain; with a null trip id the remaining-rows check decides
                    // instead.
                    tripState == TripState.CANCELED && firstOfflineCoordTripId != null -> {
                        // if trip canceled, delete all offline coordinates of the trip
                        userDao.deleteUpdates(firstOfflineCoordTripId)
                        DefaultLogger.logLocation("Trip canceled - deleted all coordinates with work manager - tripId = $firstOfflineCoordTripId")
                        Result.success()
                    }
                    remainingCoordinates.isNullOrEmpty() -> {
                        DefaultLogger.logLocation("Successfully synced ${offlineCoordinates.size} location coordinates w/ work manager - tripId = $firstOfflineCoordTripId")
                        Result.success()
                    }
                    else -> {
                        DefaultLogger.logLocation("Work manager will retry syncing location coordinates - tripId = $firstOfflineCoordTripId")
                        // On retry, WorkManager runs the worker again later, and that run loads
                        // the next batch of up to 50.
                        Result.retry()
                    }
                }
            } catch (e: Exception) {
                DefaultLogger.logLocation("tripId = $firstOfflineCoordTripId, Work manager will retry syncing location coordinates - since there was an error: ${e.message}, stacktrace: ${Log.getStackTraceString(e)}")
                // retry on error
                Result.retry()
            }
        } ?: Result.retry()
    }
}
