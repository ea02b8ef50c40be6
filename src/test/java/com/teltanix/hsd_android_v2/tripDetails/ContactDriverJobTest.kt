package com.teltanix.hsd_android_v2.tripDetails

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.core.AppPreferenceStore
import app.providers.ResourceProvider
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaViewModel
import contacts.Contact
import contacts.ContactLoader
import contacts.ContactsCallback
import elnovia.DbDataSource
import elnovia.ElnoViaRepo
import elnovia.RideStatusBuilder
import elnovia.TripMapper
import extensions.TripParcels
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.Preferences
import us.cylevik.client.db.HsdDb
import us.cylevik.client.request.noShow.CommunicationSource

/** J19: on a checked-in ride the contact list shows the driver's masked number, and a call is recorded with the server. */
@RunWith(RobolectricTestRunner::class)
class ContactDriverJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun driverIsListedAndACallIsRecorded() {
        val id = jobs.bookRide(3)["id"].asInt
        jobs.drive(id, "claimed", "checked_in")
        val trip = jobs.trip(id)
        val loaded = MutableLiveData<List<Contact>>()
        ContactLoader().load(trip.uuid, app, object : ContactsCallback {
            override fun onContacts(contacts: List<Contact>) { loaded.value = contacts }
        })
        val driver = loaded.await().single { it.description == "Your driver" }
        assertEquals(trip.driver!!.uuid, driver.id)

        AppPreferenceStore.setOrganizer(runBlocking { jobs.api.getUser() }!!.organizer, app) // the user sync that follows sign-in
        val res = ResourceProvider(app.resources, app)
        val repo = ElnoViaRepo(jobs.api, DbDataSource(HsdDb.getOrCreateDatabase(app).locationDao), res, app)
        val vm = ElnoViaViewModel(app, SavedStateHandle(mapOf("trip" to TripParcels.toJson(trip))), repo, TripMapper(res), RideStatusBuilder(res, Preferences(app), app))
        vm.contactUserAttempted(driver.id, driver.phone, CommunicationSource.CALL)
        repeat(100) { if (jobs.server.store.communications.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        val sent = jobs.server.store.communications.single()
        assertEquals(driver.phone, sent["masked_phone_number"].asString)
        assertEquals(trip.uuid, sent["trip_uuid"].asString)
    }
}
