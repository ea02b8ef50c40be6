/*
 * Robolectric tests of the rider editing rules against the signed-in replacement server. setUp
 * signs in and takes the V2 API. riderVm builds the editor's view model with real repository,
 * mapper and validator objects and puts the rider to edit, as JSON, into the saved state. The seat
 * test drives the booster-seat view model with birth dates of chosen ages.
 */
package com.teltanix.hsd_android_v2.addEditRider

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.api.RestServiceV2
import app.api.ServerApi
import app.core.EditTypeGsonConfig
import app.providers.ResourceProvider
import com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderViewModel
import com.teltanix.hsd_android_v2.signedInParent
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rider.edit.EditRiderRepo
import rider.edit.RiderMapper
import stubs.api.ApiServer
import us.cylevik.client.data.Passenger
import validation.RiderValidator

/** The rider editor's rules against the replacement host API (the jobs' own tests: MyRidersJobTest, RiderPhotoJobTest, EmergencyContactJobTest). */
@RunWith(RobolectricTestRunner::class)
class RidersJobsTest {
    private lateinit var server: ApiServer
    private lateinit var app: Application
    private lateinit var api: ServerApi
    private lateinit var res: ResourceProvider

    @Before fun setUp() {
        app = RuntimeEnvironment.getApplication()
        server = signedInParent(app)
        api = RestServiceV2.getOrCreateInstance(app)!!.api!!
        res = ResourceProvider(app.resources, app)
    }

    @After fun tearDown() = server.shutdown()

    /**
     * With no rider the saved state is empty; with one, it holds the rider's Gson JSON under
     * rider_to_edit.
     */
    private fun riderVm(rider: Passenger? = null) = EditRiderViewModel(
        app, SavedStateHandle(rider?.let { mapOf("rider_to_edit" to EditTypeGsonConfig.getGson().toJson(it)) } ?: emptyMap()),
        EditRiderRepo(api, res, app), RiderMapper(app), RiderValidator(res))

    private fun riders() = runBlocking { api.getPassengers() }!!.passengers!!

    @Test fun emptyNameOrBadPhoneIsRefused() {
        val vm = riderVm(riders().first())
        vm.setName("")
        // An empty name alone is enough to block saving.
        assertFalse(vm.canSave())
        vm.setName("Sam2")
        vm.saveChanges()
        assertEquals(app.getString(com.teltanix.hsd_android_v2.R.string.numbers_in_name_error_msg), vm.message.value)
        // Five digits, refused on save.
        vm.setName("Sam"); vm.setPhone("555-12")
        vm.saveChanges()
        assertEquals(app.getString(com.teltanix.hsd_android_v2.R.string.phone_num_digit_warning), vm.message.value)
    }

    @Test fun seatRequirementFollowsTheRidersAge() {
        val vm = com.teltanix.hsd_android_v2.galreNo.preferences.RiderBoosterSeatViewModel(app, res)
        val now = DateTime.now()
        // Each birth date lies the given number of years plus one day back, so at(6) is a rider
        // one day past the sixth birthday.
        fun at(years: Int) = vm.run { updateForChild(now.minusYears(years).minusDays(1), "Ava"); model.value!!.seatRequirement }
        // The expected bands are: 5 needs a car seat, 6 and 8 need a booster, and 9 makes the
        // booster optional.
        assertEquals(rider.seat.SeatRequirement.CAR_SEAT, at(5))
        assertEquals(rider.seat.SeatRequirement.BOOSTER_SEAT_REQUIRED, at(6))
        assertEquals(rider.seat.SeatRequirement.BOOSTER_SEAT_REQUIRED, at(8))
        assertEquals(rider.seat.SeatRequirement.BOOSTER_SEAT_OPTIONAL, at(9))
    }
}
