/*
 * Tests the Room database under Robolectric. Each test gets a freshly built database handle and
 * closes it afterwards, and DAO calls run on the IO dispatcher through io. The DAO tests insert
 * rows and read them back. The last test fills the offline coordinates queue, signs in against the
 * stub server and runs OfflineLocationCoordSyncWorker directly, then checks that it emptied the
 * queue.
 */
package app.data

import android.content.Context
import app.api.RestServiceV1
import app.api.RestServiceV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.api.ApiServer
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.data.TripTemplate
import us.cylevik.client.db.HsdDb
import us.cylevik.common.client.events.OfflineLocationCoordSyncWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import us.cylevik.client.events.data.LocationUpdate
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvironmentProvider

/** The Room database on Robolectric's SQLite: the DAOs, and the offline coordinates queue the worker empties. */
@RunWith(RobolectricTestRunner::class)
class LocalDbTest {
    private lateinit var ctx: Context
    private lateinit var db: HsdDb

    @Before fun setUp() {
        ctx = RuntimeEnvironment.getApplication()
        // Drops the cached instance so getOrCreateDatabase builds a new one for this test.
        HsdDb.clearInstance()
        db = HsdDb.getOrCreateDatabase(ctx)
    }

    @After fun tearDown() = db.close()

    /** Room refuses the main thread, as on a device. */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Builds one queued coordinate for a trip and latitude; the other fields are fixed.
     */
    private fun update(tripId: Int, lat: Double) = LocationUpdate(7, DateTime(), lat, -71.0, tripId, "device")

    @Test fun daosStoreAndClearTheirRows() = io {
        val trip = Trip().apply { id = 5; state = TripState.COMPLETE }
        // Trip 5 is COMPLETE and trip 6 is CLAIMED, so only 5 should come back.
        db.locationDao.insertTrips(listOf(trip, Trip().apply { id = 6; state = TripState.CLAIMED }))
        // getTrips lists the completed rides
        assertEquals(listOf(5), db.locationDao.getTrips(10).map { it.id })
        // Removing the COMPLETE trips leaves getTrips empty.
        db.locationDao.deleteByStates(listOf(TripState.COMPLETE))
        assertEquals(emptyList<Int>(), db.locationDao.getTrips(10).map { it.id })

        db.eventDao.insertTemplate(TripTemplate().apply { id = 3; templateName = "School run"; monday = true })
        assertEquals("School run", db.eventDao.getTemplate(3)!!.templateName)
        assertTrue(db.eventDao.getTemplate(3)!!.monday)

        // deleteAll is suspend, so it runs blocking inside the IO block; afterwards both tables
        // are empty.
        runBlocking { HsdDb.deleteAll() }
        assertEquals(0, db.locationDao.getTrips(10).size)
        assertNull(db.eventDao.getTemplate(3))
    }

    @Test fun deleteUpdatesRemovesOnlyThatTripsCoordinates() = io {
        // Trip 1 has two coordinates and trip 2 has one; after trip 1's are deleted, only trip 2's
        // row remains.
        db.userDao.insertUpdates(listOf(update(1, 42.1), update(1, 42.2), update(2, 42.3)))
        db.userDao.deleteUpdates(1)
        assertEquals(listOf(2), db.userDao.loadUpdates(50).map { it.tripId })
    }

    @Test fun sentCoordinatesLeaveTheQueue() {
        val server = ApiServer().start(8080)
        // try/finally stops the server even when an assertion fails, freeing the port.
        try {
            EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, ctx)
            EnvironmentProvider.setRole(ctx, "Organizer", true)
            RestServiceV1.clearInstance(); RestServiceV2.clearInstance()
            RestServiceV1.initialize(ctx)
            val api = RestServiceV1.getInstance().api!!
            // Signs in first so a session exists when the worker posts.
            runBlocking { api.signInOrganizer(SessionRequest.getOrganizerSessionRequest("parent@example.com", "ride-safe-2026")) }
            io { db.userDao.insertUpdates(listOf(update(1, 42.1), update(1, 42.2), update(1, 42.3))) }
            val executor = Executors.newSingleThreadExecutor()
            // The parameters are built by hand: empty input, no tags, run attempt 1 and generation
            // 0. One single-thread executor serves both background and task work. The progress and
            // foreground updaters throw, so the test fails if the worker uses either.
            val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
                executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
                { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() })
            // doWork is called directly on the Default dispatcher, without WorkManager scheduling
            // it.
            val result = runBlocking(Dispatchers.Default) { OfflineLocationCoordSyncWorker(ctx, params).doWork() }
            // the batch was posted to /v1/events and left the queue
            assertEquals(ListenableWorker.Result.success(), result)
            // Even a limit of 1 returns no rows, so all three coordinates left the queue.
            assertEquals(0, io { db.userDao.loadUpdates(1).size })
        } finally {
            server.shutdown()
        }
    }
}
