package com.teltanix.hsd_android_v2.tripDetails

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.row
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.tapToolbarItem
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.until
import contacts.ContactAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J19: on a checked-in ride the toolbar's phone item opens the ride's contacts; the driver's row calls the driver's masked number. */
@RunWith(RobolectricTestRunner::class)
class ContactDriverJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun toolbarPhoneCallsTheDriversMaskedNumber() {
        val dialer = ComponentName("phone.dialer", "Dialer") // the phone's dialer
        shadowOf(app.packageManager).apply { addActivityIfNotPresent(dialer); addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel") }) }
        val id = jobs.bookRide(3)["id"].asInt
        jobs.drive(id, "claimed", "checked_in")
        val trip = jobs.trip(id)
        val screen = jobs.openRide(trip)
        screen.tapToolbarItem() // "Contact driver"
        val list = until { screen.supportFragmentManager.findFragmentByTag("ContactDialog")?.view }.findViewById<RecyclerView>(R.id.contactList)
        val rows = list.adapter as ContactAdapter
        val driver = until { rows.items.indexOfFirst { it.id == trip.driver!!.uuid }.takeIf { it >= 0 } }
        val masked = rows.items[driver].phone!!
        list.row(driver).findViewById<View>(R.id.callBtn).performClick()
        assertEquals("tel:$masked", shadowOf(screen).nextStartedActivity.data.toString())
        assertEquals(masked, jobs.server.store.maskedNumbers["${trip.uuid}/${trip.driver!!.uuid}"]!!["masked_number"].asString)
    }
}
