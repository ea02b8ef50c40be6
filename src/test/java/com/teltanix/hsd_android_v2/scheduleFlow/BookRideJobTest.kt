/*
 * Books rides end to end through the schedule flow against the test server, with each test
 * changing one choice. toSummary walks a BookingFlow from the riders step to the quoted summary,
 * optionally typing pickup notes through typeNotes and ordering the stops. book then confirms,
 * closes the success dialog and fetches the upcoming trips through the API. pickups reduces those
 * trips to date, hour and minute. Stripe.testToken is shared static state, so tearDown clears it
 * as well as stopping the server.
 */
package com.teltanix.hsd_android_v2.scheduleFlow

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LocationDetailsBinding
import app.binding.OrderRidersBinding
import app.binding.ViewScheduleRideTypeBinding
import app.config.ActiveTripStates
import app.dialog.MessageDialogBuilder
import app.resources.ResourceIds
import app.rides.TripsRemoteSource
import com.google.gson.JsonParser
import com.teltanix.hsd_android_v2.R
import com.paymentkit.views.FieldHolder
import com.stripe.android.Stripe
import com.teltanix.hsd_android_v2.entryPoint.LaunchActivity
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.payment.view.CreditCardActivity
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleDate.view.ScheduleDateFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleLocation.view.ScheduleLocationFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiderOrder.view.ScheduleRiderOrderFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleSummary.view.ScheduleSummaryFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleTime.view.ScheduleTimeFragment
import com.teltanix.hsd_android_v2.tripDetails.LocationDetailsActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import com.teltanix.hsd_android_v2.widget.PromoCodeView
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import upcoming.UpcomingRideAdapter
import stubs.api.int
import stubs.api.json
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.util.SortOrder
import us.cylevik.common.view.ButtonWithProgressView

/** "Schedule a ride" books a ride for one rider, step by step; the ride is then on the server and in the upcoming list. */
@RunWith(RobolectricTestRunner::class)
class BookRideJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn().quietAnalytics()
    /**
     * Always a Monday one to seven days ahead. plusWeeks(1) is followed by withDayOfWeek, which
     * stays inside that ISO week: from a Wednesday it lands five days on, from a Sunday one day
     * on, and from a Monday seven days on.
     */
    private val day = LocalDate.now().plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY)

    /**
     * Clearing the token keeps the card test's token from reaching later tests in the same
     * process.
     */
    @After fun tearDown() { Stripe.testToken = null; jobs.server.shutdown() }

    /** The first [riders] riders, the ride type, a place row for each place page (rows: add, Home, School, Park), the stops'
     *  [order] by their rows' names when asked, [day] at 16:45 (the phone's time): the quoted summary. By default Milo, "same pickup", home then school.
     *  Home has saved pickup notes unless [notes] are given: then they are typed where the pickup page asks for them. */
    private fun toSummary(riders: Int = 1, type: (ViewScheduleRideTypeBinding) -> View = { it.pickupType },
                          places: List<Int> = listOf(1, 2), order: List<String> = emptyList(), notes: String? = null,
                          start: () -> BookingFlow = { BookingFlow(jobs, app) }): BookingFlow {
        // the parent's saved pickup notes for home (a pickup place needs them)
        if (notes == null) jobs.server.store.locations.values.single { it["name"].asString == "Home" }
            .add("pickup_procedure", JsonParser.parseString("""{"description":"Door","time":5,"instructions":"Ring the bell"}"""))
        // start is called after the Home notes are seeded, so the favorite locations that
        // BookingFlow syncs at construction already carry them.
        val flow = start()
        flow.riderAndRideType(riders, type)
        for (place in places) {
            // The list is looked up again for each place, because each place page is a newly
            // resumed step with its own RecyclerView.
            val list = flow.step<ScheduleLocationFragment>().requireView().findViewById<RecyclerView>(R.id.scheduleLocationRv)
            (flow.row(list, place, 2) as ViewGroup).getChildAt(0).performClick()
            // When no notes were given, Home already has notes and Next moves to the next page.
            // When notes were given, Home has none: the pickup page shows its dialog instead of
            // moving on, and typeNotes handles it.
            flow.next()
            // Only the first place, the pickup, asks for notes.
            if (notes != null && place == places.first()) typeNotes(flow, notes)
        }
        if (order.isNotEmpty()) {
            val list = OrderRidersBinding.bind(flow.step<ScheduleRiderOrderFragment>().requireView()).orderRidersRv
            // Waits for at least two rows and lays the list out, so every stop's row is a child
            // view.
            flow.row(list, 0, 1)
            // Each name selects the one row with a text starting with that name; single fails if
            // no row or several rows match. The row's first child takes the tap.
            order.forEach { name -> (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }.single { texts(it).any { t -> t.startsWith(name) } }.getChildAt(0).performClick() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the last stop follows by itself
            // On the rider-order step the lone Next is hidden, so the secondary button, reading
            // Next, moves on.
            flow.save(R.string.next)
        }
        // The month is passed zero-based: a Monday in March (monthOfYear 3) goes in as 2.
        flow.step<ScheduleDateFragment>().onDateSet(day.monthOfYear - 1, day.dayOfMonth, day.year)
        flow.next()
        // This is 16:45 in the phone's zone; pickups converts back with DateTimeZone.getDefault()
        // to compare.
        flow.step<ScheduleTimeFragment>().onTimeUpdated(16, 45)
        flow.next()
        flow.step<ScheduleSummaryFragment>()
        // A parsed trip on the session shows the summary has a quote. If none arrives, the timeout
        // from idleUntil is caught and rethrown as an AssertionError that carries the latest
        // dialog's texts, with the timeout as its cause.
        runCatching { flow.idleUntil { flow.activity.bookingSession()?.parsedInactiveTrip != null } }.onFailure { // quoted (trips/eta)
            throw AssertionError("no quote; dialog: " + ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }, it)
        }
        return flow
    }

    /** The pickup page refused Home without notes: its dialog's OK opens the place's editor, whose saved notes come back, and Next goes on. */
    private fun typeNotes(flow: BookingFlow, notes: String) {
        val asked = flow.step<ScheduleLocationFragment>()
        val dialog = TripJobs.until { ShadowDialog.getLatestDialog() as? MessageDialogBuilder }
        // The dialog's first text, in view order, must be the notes-required message; this shows
        // why the pickup page stopped.
        assertEquals(app.getString(R.string.pickup_notes_required), texts(dialog.window!!.decorView).first())
        dialog.findViewById<View>(ResourceIds.buttonRight).performClick()
        val started = TripJobs.until { shadowOf(flow.activity).nextStartedActivityForResult }
        // The editor is built from the intent the flow started, so it edits the place the flow
        // asked about.
        val editor = Robolectric.buildActivity(LocationDetailsActivity::class.java, started.intent).setup().get()
        LocationDetailsBinding.bind(editor.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).apply {
            notesEditTextView.editText.setText(notes)
            nextButton.performClick() // the notes' Save
        }
        flow.idleUntil { editor.isFinishing }
        // Replays the editor's own result code and intent, whatever they are, so an unsaved result
        // reaches the flow just as the editor left it.
        shadowOf(flow.activity).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        flow.next()
        // It is this instance, not just its type, that must stop being resumed, because the next
        // place page is another ScheduleLocationFragment.
        flow.idleUntil { flow.activity.supportFragmentManager.fragments.none { it === asked && it.isResumed } } // the next page
    }

    /**
     * Collects the text of every TextView under v, depth-first in child order; other leaf views
     * add nothing, and a lone TextView yields a one-item list.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** Books from the summary and closes the "booked" dialog; returns the upcoming rides. */
    private fun book(flow: BookingFlow): List<Trip> {
        // On the summary, Next is the book action.
        flow.next()
        // Only a showing MessageDialogBuilder counts; any other kind of dialog keeps the wait
        // going.
        flow.idleUntil { (ShadowDialog.getLatestDialog() as? MessageDialogBuilder)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(ResourceIds.buttonRight).performClick()
        // The dialog's texts are the failure message, so a refusal dialog shown in place of the
        // booked one explains itself.
        assertTrue(texts(dialog.window!!.decorView).toString(), flow.activity.isFinishing)
        // Fetches the first page of up to 50 active trips in ascending order, so a weekly series
        // comes back in pickup order.
        return runBlocking { TripsRemoteSource(jobs.api).fetchTrips(SortOrder.ASCENDING, ActiveTripStates.activeStates.toTypedArray(), 1, 50) }!!.trips!!
    }

    /** Each ride's pickup: its date and time on the phone. */
    private fun pickups(rides: List<Trip>) = rides.map { ride ->
        ride.waypoints!!.first().estimatedArrivesAt!!.withZone(DateTimeZone.getDefault()).let { listOf(it.toLocalDate(), it.hourOfDay, it.minuteOfHour) }
    }

    /** From the main screen: its "Schedule a ride" button opens the flow, whose booked ride comes back (request 113) into the upcoming list. */
    @Test fun bookOneWayRideForOneRiderFromTheMainScreen() {
        // These are assigned inside the opener lambda, which BookingFlow calls while it is being
        // constructed, so they are set once toSummary returns.
        lateinit var main: MainActivity
        lateinit var mainScreen: ActivityController<MainActivity>
        lateinit var started: ShadowActivity.IntentForResult
        val flow = toSummary(notes = "Wait at the blue door") { BookingFlow(jobs, app) {
            main = Robolectric.buildActivity(MainActivity::class.java).setup().also { mainScreen = it }.get()
            // The flow runs on exactly the intent the main screen's button launches, recorded in
            // the next line and returned as the opener's result.
            main.findViewById<View>(R.id.myRidesScheduleButton).performClick()
            started = shadowOf(main).nextStartedActivityForResult
            started.intent
        } }
        val booked = book(flow).single()
        assertEquals(TripState.UNCLAIMED, booked.state)
        assertEquals(listOf("Home", "School"), booked.waypoints!!.map { it.location?.name })
        assertEquals("Wait at the blue door", booked.waypoints!!.first().instructions) // the notes typed for Home
        assertEquals(listOf("Milo"), booked.waypoints!!.first().passengers!!.map { it.firstName })
        assertEquals(listOf(listOf(day, 16, 45)), pickups(listOf(booked)))
        val rides = (main.findViewById<RecyclerView>(R.id.myRidesListView).adapter as ConcatAdapter).adapters.first() as UpcomingRideAdapter
        // Before the flow's result comes back, the upcoming list is empty; booking on the server
        // alone does not fill it.
        assertEquals(0, rides.itemCount)
        // The flow's result is handed to the main screen, which must then load the new ride into
        // the list.
        shadowOf(main).receiveResult(started.intent, shadowOf(flow.activity).resultCode, shadowOf(flow.activity).resultIntent)
        flow.idleUntil { rides.itemCount == 1 }
        val row = rides.peek(0)!!
        // The row must be the booked trip, by id and state, with "Milo" as its rider names and
        // matched false.
        assertEquals(listOf(booked.id, TripState.UNCLAIMED, "Milo", false), listOf(row.legacyTrip?.id, row.legacyTrip?.state, row.riderNames, row.matched))
        mainScreen.destroy() // closes the screen's ride-events socket before the server stops
    }

    /** The "book a ride" link (static/book_ride) opens the main screen on the rides, which open the flow. */
    @Test fun bookRideLinkOpensTheFlow() {
        jobs.storeOrganizer()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("hsd-organizer://static/book_ride"))
        // LaunchActivity receives the link as a VIEW intent and starts the main screen. That
        // started intent builds MainActivity, which must itself start the schedule flow for a
        // result.
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java, link).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, TripJobs.until { shadowOf(launcher).nextStartedActivity }).setup().get()
        assertEquals(ScheduleFlowActivity::class.java.name, TripJobs.until { shadowOf(main).nextStartedActivityForResult }.intent.component?.className)
    }

    /** Two riders picked up at home, each dropped at their own place in the order the step was given (Milo's tapped, Ivy's follows by itself): one ride with both. */
    @Test fun bookOneRideForTwoRidersInTheChosenOrder() {
        // Ivy and the Park are added on the server before toSummary, because BookingFlow syncs
        // riders and favorite places when it is constructed. Park is a favorite so that it is
        // listed as row 3.
        val org = jobs.server.store.organizerByEmail(TripJobs.EMAIL)!!.int("id")!!
        jobs.server.store.createPassenger(org, json("first_name" to "Ivy", "last_name" to "Rivera", "date_of_birth" to "2014-02-03T00:00:00Z"))
        jobs.server.store.createLocation(org, json("place_id" to "place-park-1", "name" to "Park", "favorite" to true))
        // Place rows 1, 2 and 3 give Home as the shared pickup, then School and Park for the
        // riders' drop-offs; the order step then taps Milo.
        val booked = book(toSummary(riders = 2, places = listOf(1, 2, 3), order = listOf("Milo"))).single()
        val stops = booked.waypoints!!.map { w -> w.location?.name to w.passengers!!.map { it.firstName } }
        // Both riders board at Home, and their order there is not fixed, hence the set.
        assertEquals("Home" to setOf("Milo", "Ivy"), stops.first().let { it.first to it.second.toSet() })
        assertEquals(listOf("Park" to listOf("Milo"), "School" to listOf("Ivy")), stops.drop(1)) // Milo's stop first, as tapped (Ivy's place was chosen first)
    }

    /** "Same drop-off": the rider's pickup first, the shared drop-off last, timed by the drop-off. */
    @Test fun bookSameDropOffRide() {
        // Only the ride type changes; the places are still Home then School.
        val booked = book(toSummary(type = { it.dropoffType })).single()
        assertEquals(listOf("Home", "School"), booked.waypoints!!.map { it.location?.name })
        assertEquals(TimeAnchor.DROP_OFF, booked.timeAnchor)
        // The time is checked on the last waypoint, the drop-off, because a drop-off anchor sets
        // the time there.
        assertEquals(listOf(day, 16, 45), booked.waypoints!!.last().estimatedArrivesAt!!.withZone(DateTimeZone.getDefault()).let { listOf(it.toLocalDate(), it.hourOfDay, it.minuteOfHour) })
    }

    /** A promo code applied on the summary: an unknown one is shown refused, the fare kept; a good one the server takes off the quote,
     *  the summary shows the discount, the ride is booked with it. */
    @Test fun promoCodeOnTheSummary() {
        val flow = toSummary()
        val step = flow.step<ScheduleSummaryFragment>()
        val summary = step.requireView()
        val promo = summary.findViewById<PromoCodeView>(R.id.promoCodeView)
        // A lambda, so each call reads the fare as it is shown at that moment.
        val total = { summary.findViewById<TextView>(R.id.totalFareValue).text.toString() }
        val before = total().also { assertTrue(it.isNotBlank()) }
        val refused = app.getString(R.string.promo_code_invalid)
        assertFalse(texts(promo).contains(refused)) // a fresh field
        promo.setText("NOSUCHCODE")
        // The fragment's handler is called directly instead of tapping the button.
        step.onApplyClicked(promo)
        flow.idleUntil { texts(promo).contains(refused) } // the server has no such coupon
        // The refused code stays in the field, and the total is unchanged.
        assertEquals(listOf("NOSUCHCODE", before), listOf(promo.text, total()))
        promo.setText("WELCOME10")
        step.onApplyClicked(promo) // its apply button's tap
        flow.idleUntil { flow.activity.bookingSession()?.parsedInactiveTrip?.couponRedemption != null }
        flow.idleUntil { total() != before } // the lower fare
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true) // the code's progress is over
        summary.findViewById<View>(R.id.showDetailsButton).performClick() // the fare's lines
        // Waits until the fare's line items are laid out as rows.
        flow.idleUntil { summary.findViewById<RecyclerView>(R.id.billingLineItemList).childCount > 0 }
        // The coupon id the server records on the booked trip must be the typed code.
        assertEquals("WELCOME10", book(flow).single().couponRedemption?.couponId)
    }

    /** A card added from the summary: the card screen opens, saves the card, and the summary books on with it shown. */
    @Test fun cardFromTheSummary() {
        val flow = toSummary()
        // Tapping the payment line starts the card screen for a result.
        flow.step<ScheduleSummaryFragment>().requireView().findViewById<View>(R.id.paymentContentTextView).performClick()
        val started = shadowOf(flow.activity).nextStartedActivityForResult
        assertEquals(CreditCardActivity::class.java.name, started.intent.component?.className)
        // Set before the card screen is built; tearDown clears it.
        Stripe.testToken = "tok_visa_4242"
        val cards = Robolectric.buildActivity(CreditCardActivity::class.java, started.intent).setup().get()
        cards.findViewById<View>(R.id.paymentView).performClick()
        cards.findViewById<FieldHolder>(R.id.addPaymentFieldHolder).apply {
            cardNumHolder.cardField.setText("4242 4242 4242 4242"); expirationEditText.setText("12/30"); cvvEditText.setText("123")
        }
        cards.findViewById<ButtonWithProgressView>(R.id.actionButton).button.performClick()
        // Polls up to 300 rounds, each advancing the looper clock by 100 ms, so delayed work on
        // the card screen runs. Unlike idleUntil it returns without failing, so a screen that
        // never finished is caught only by the checks that follow.
        repeat(300) { if (!cards.isFinishing) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) } }
        shadowOf(flow.activity).receiveResult(started.intent, shadowOf(cards).resultCode, shadowOf(cards).resultIntent)
        // Once the result is back, the summary must show the card's digits.
        assertTrue(texts(flow.step<ScheduleSummaryFragment>().requireView()).any { it.contains("4242") })
        assertEquals(TripState.UNCLAIMED, book(flow).single().state)
    }

    /** "Repeat" on the summary books a weekly series (trips/repeating): by default on the ride's weekday, up to a week later. */
    @Test fun bookWeeklySeries() {
        val flow = toSummary()
        // Tapping the switch turns on "Repeat".
        flow.step<ScheduleSummaryFragment>().requireView().findViewById<SwitchCompat>(R.id.switchCompat).performClick()
        val series = book(flow)
        // Two pickups are expected: day, and the same weekday a week later, both at 16:45.
        assertEquals(listOf(listOf(day, 16, 45), listOf(day.plusWeeks(1), 16, 45)), pickups(series))
    }
}
