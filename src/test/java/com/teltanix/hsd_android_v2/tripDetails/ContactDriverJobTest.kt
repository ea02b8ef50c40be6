/*
 * Two ways to call a ride's driver, run against TripJobs' signed-in stub server. ride() books a
 * ride, drives it through the given states and opens its details screen. Each test then opens the
 * contact dialog from a different place and hands callDriver the FragmentManager that owns that
 * dialog. callDriver finds the driver's row by uuid, registers a dialer so the dial intent
 * resolves, taps call and returns the number the dialer got. The tests compare that number with
 * what the server holds: the masked number it issued for that trip and driver, or the
 * communication it recorded.
 */
package com.teltanix.hsd_android_v2.tripDetails

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.row
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.tapToolbarItem
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.until
import androidx.fragment.app.FragmentManager
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.shown
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity
import com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaFragment
import contacts.ContactAdapter
import us.cylevik.client.data.Trip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** On a checked-in ride the toolbar's phone item opens the ride's contacts; the driver's row calls the driver's masked number. */
@RunWith(RobolectricTestRunner::class)
class ContactDriverJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun toolbarPhoneCallsTheDriversMaskedNumber() {
        val (trip, screen) = ride("claimed", "checked_in")
        screen.tapToolbarItem() // "Contact driver"
        // The dialog opened from the toolbar belongs to the activity's own fragment manager.
        val masked = callDriver(trip, screen, screen.supportFragmentManager)
        // The server keys masked numbers by trip uuid and driver uuid, so this is the number
        // issued for exactly this pairing.
        assertEquals(masked, jobs.server.store.maskedNumbers["${trip.uuid}/${trip.driver!!.uuid}"]!!["masked_number"].asString)
    }

    /** Under way, the live map's drawer offers the same list, and there the call is also recorded with the server. */
    @Test fun callFromTheLiveMapIsRecorded() {
        jobs.storeOrganizer()
        val (trip, screen) = ride("claimed", "checked_in", "waiting", "in_progress")
        val map = screen.shown<ElnoViaFragment>()
        // The action button's text stays empty until the ride status arrives, so the button is
        // tapped only once it has text.
        until { map.requireView().findViewById<TextView>(R.id.actionButton).takeIf { it.text.isNotEmpty() } }.performClick() // "Contact driver", once the status is in
        // Here the contact dialog is a child of the map fragment, so it is looked up in that
        // fragment's child manager.
        val masked = callDriver(trip, screen, map.childFragmentManager)
        // The recorded communication must be the only one, must carry the dialled masked number,
        // and must name this trip.
        assertEquals(trip.uuid, until { jobs.server.store.communications.singleOrNull() }.also { assertEquals(masked, it["masked_phone_number"].asString) }["trip_uuid"].asString)
    }

    private fun ride(vararg states: String): Pair<Trip, TripDetailsAndTripTrackingActivity> {
        val id = jobs.bookRide(3)["id"].asInt
        jobs.drive(id, *states)
        // The trip is read back after driving, so its driver and uuid reflect the driven state
        // that callDriver relies on.
        return jobs.trip(id).let { it to jobs.openRide(it) }
    }

    /** Taps the call button of the driver's row in the contact list [host] shows; the dialer gets the masked number, which is returned. */
    private fun callDriver(trip: Trip, screen: TripDetailsAndTripTrackingActivity, host: FragmentManager): String {
        // The dialog's view exists only once the dialog has been added, so until waits for it
        // before looking up the list.
        val list = until { host.findFragmentByTag("ContactDialog")?.view }.findViewById<RecyclerView>(R.id.contactList)
        val rows = list.adapter as ContactAdapter
        // Contacts may load after the dialog opens; the wait ends when a row's id equals the
        // driver's uuid, and yields that row's position.
        val driver = until { rows.items.indexOfFirst { it.id == trip.driver!!.uuid }.takeIf { it >= 0 } }
        val masked = rows.items[driver].phone!!
        // Registering an activity for exactly this dial intent makes it resolvable, as on a phone
        // that has a dialer.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$masked")), // the phone's dialer
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "phone.dialer"; name = "Dialer" } })
        list.row(driver).findViewById<View>(R.id.callBtn).performClick()
        // The started intent's data is the tel: URI of the row's own number, so the dialer
        // receives the masked number and no other.
        assertEquals("tel:$masked", shadowOf(screen).nextStartedActivity.data.toString())
        return masked
    }
}
