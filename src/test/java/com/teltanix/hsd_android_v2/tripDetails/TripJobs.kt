/*
 * Shared fixture for the ride tests. It starts the stub API server and signs an organizer in
 * through the app's own REST client. It also makes raw HTTP calls to the server's control routes,
 * which move a ride through driver states, move the driver and join another family's rider. Other
 * helpers open the ride details screen from an intent or from the main screen's list, or build its
 * view model directly. The companion's until and await run the main looper in 20 ms rounds up to
 * 500 times, so every wait fails after about ten seconds. signIn must run before api is used, and
 * shutdown or server.shutdown must follow each test to free the port.
 */
package com.teltanix.hsd_android_v2.tripDetails

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.hsd_android_v2.layOutTall
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import app.api.RestServiceV1
import app.api.RestServiceV2
import app.api.ServerApi
import app.core.AppPreferenceStore
import app.extensions.toJson
import app.providers.ResourceProvider
import app.ride.RideDatabase
import app.ride.RideDetailsRepo
import androidx.lifecycle.SavedStateHandle
import com.teltanix.hsd_android_v2.tripDetails.details.RideDetailsViewModel
import com.teltanix.hsd_android_v2.tripDetails.details.RideDetailsFragment
import com.teltanix.hsd_android_v2.tripDetails.menu.EditOptionAdapter
import com.teltanix.hsd_android_v2.tripDetails.menu.EditType
import com.teltanix.hsd_android_v2.R
import ridedetails.RideDetailsHelper
import ridedetails.RideDetailsMapper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import com.segment.analytics.Analytics
import com.segment.analytics.ConnectionFactory
import java.net.HttpURLConnection
import us.cylevik.client.data.Trip
import stubs.api.ApiServer
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.db.HsdDb
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvironmentProvider
import java.time.Instant
import java.time.temporal.ChronoUnit

/** The ride jobs' common ground: the replacement server, the signed-in app, and the driver's side of a ride. */
class TripJobs(private val ctx: Context) {
    /**
     * The server starts on the fixed port 8080 when the fixture is made, so each instance must be
     * shut down before the next one starts.
     */
    val server = ApiServer().start(8080)
    private val http = OkHttpClient()
    /**
     * Set only by signIn; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var api: ServerApi

    /**
     * The mock environment and Organizer role are set first, then the REST and database singletons
     * are cleared and rebuilt so the new client uses that configuration. Returns this so it chains
     * with the constructor.
     */
    fun signIn(email: String = EMAIL): TripJobs {
        EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, ctx)
        EnvironmentProvider.setRole(ctx, "Organizer", true)
        RestServiceV1.clearInstance(); RestServiceV2.clearInstance(); HsdDb.clearInstance()
        RestServiceV1.initialize(ctx)
        // The !! fails at once if initialize left no API client.
        api = RestServiceV1.getInstance().api!!
        // The suspending sign-in runs in runBlocking, and its result is dropped.
        runBlocking { api.signInOrganizer(SessionRequest.getOrganizerSessionRequest(email, "ride-safe-2026")) }
        return this
    }

    /**
     * Sends an optional JSON body with OkHttp and parses the reply as a JSON object, which throws
     * on an empty or non-object body. Auth headers go only on calls given a token; the control
     * routes are called without one.
     */
    private fun call(method: String, path: String, body: String?, token: String? = null): JsonObject {
        val req = Request.Builder().url(server.url + path).method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { req.header("X-Auth-Token", it).header("X-Auth-Email", EMAIL).header("X-Auth-Type", "organizer") }
        // use closes the response after its body is read.
        return http.newCall(req.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /**
     * Cached after the first sign-in through call; token() signs in only while this is still
     * unset, so later calls reuse it.
     */
    private var token = ""
    private fun token() = token.ifEmpty {
        call("POST", "v1/organizers/sign_in", """{"organizer":{"email":"$EMAIL","password":"ride-safe-2026"}}""")["auth_token"].asString.also { token = it }
    }

    /** The organizer's riders' ids, the seeded rider first. */
    fun riders(): List<Int> = call("GET", "v2/passengers", null, token())["passengers"].asJsonArray.map { it.asJsonObject["id"].asInt }

    /** Adds a rider to the organizer's list, as the add-rider screens do; returns the id. */
    fun addRider(name: String): Int =
        call("POST", "v2/passengers", """{"passenger":{"first_name":"$name","last_name":"Rivera"}}""", token())["passenger"].asJsonObject["id"].asInt

    /** Books [riders]' ride from home to school at [at] (a daily series over [weeks] when > 0), as the schedule flow would; returns the trip. */
    fun bookRide(hoursAhead: Long = 48, at: Instant = Instant.now().plus(hoursAhead, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS),
                 riders: List<Int> = riders().take(1), weeks: Long = 0): JsonObject {
        // Rider ids are joined with commas into the JSON array literal, so an empty list gives an
        // empty array.
        val ids = riders.joinToString(",")
        // A series runs from at to weeks × 7 days later on all seven days; for example, weeks = 2
        // sets the end date 14 days after the start.
        val series = if (weeks == 0L) "" else
            ""","trip_template_attributes":{"start_date":"$at","end_date":"${at.plus(7 * weeks, ChronoUnit.DAYS)}","selected_days":[1,2,3,4,5,6,7]}"""
        // Booking takes two calls: a quote (eta, or repeating for a series) that returns a draft
        // trip, then finish_setup on its id. The home stop is the anchor, so at is the pickup
        // time.
        val quote = call("POST", "v1/trips/" + if (weeks == 0L) "eta" else "repeating", """{"trip":{"time_anchor":"pick_up","anchor_time":"$at","optimize_route":false,
            "waypoints_attributes":[{"anchor":true,"passenger_ids":[$ids],"location":{"place_id":"place-home-1"}},
                                    {"anchor":false,"passenger_ids":[$ids],"location":{"place_id":"place-school-1"}}]$series}}""", token())["trip"].asJsonObject
        // A series finishes on the repeating/finish_setup path; the empty string still sends a
        // body with the POST.
        return call("POST", "v1/trips/${quote["id"].asInt}/${if (weeks == 0L) "" else "repeating/"}finish_setup", "", token())["trip"].asJsonObject
    }

    /** The ride details screen's model for [trip], built as the DI component builds it. */
    fun rideDetails(trip: Trip): RideDetailsViewModel {
        // Built by hand from the same resources, API client and database singleton that signIn
        // reset.
        val res = ResourceProvider(ctx.resources, ctx)
        val db = HsdDb.getOrCreateDatabase(ctx)
        // The trip is passed in as JSON under the key trip of the saved state.
        return RideDetailsViewModel(ctx as Application, SavedStateHandle(mapOf("trip" to trip.toJson())), RideDetailsHelper(res, ctx),
            RideDetailsMapper(res, ctx), RideDetailsRepo(ctx, res, api, RideDatabase(db.locationDao, db.eventDao)))
    }

    /** Stores the signed-in organizer, as the user sync after sign-in does. */
    fun storeOrganizer() = AppPreferenceStore.setOrganizer(runBlocking { api.getUser() }!!.organizer, ctx)

    /** The ride as the app reads it. */
    fun trip(id: Int): Trip = runBlocking { api.getTrip(id).trip!! }

    /** Segment's client kept on this machine: its settings and uploads go to the replacement server, which refuses them. */
    fun quietAnalytics(): TripJobs {
        shadowOf(ctx as Application).grantPermissions(Manifest.permission.INTERNET) // Segment checks it; Robolectric grants none by itself
        // runCatching lets the test go on if building or installing the analytics client throws.
        runCatching {
            Analytics.setSingletonInstance(Analytics.Builder(ctx, "YOUR_SEGMENT_WRITE_KEY").connectionFactory(object : ConnectionFactory() {
                // Every URL the client opens is replaced by the server's segment path, so its
                // traffic never leaves the machine.
                override fun openConnection(url: String): HttpURLConnection = super.openConnection(server.url + "segment")
            }).build())
        }
        return this
    }

    /** Opens the ride details screen on [trip], as the upcoming rides list does. */
    fun openRide(trip: Trip): TripDetailsAndTripTrackingActivity =
        Robolectric.buildActivity(TripDetailsAndTripTrackingActivity::class.java, TripDetailsAndTripTrackingActivity.createTripIntent(ctx, trip)).setup().get()

    /** The main screen opened by [fromMainScreen], closed at [shutdown] (its ride-events socket before the server). */
    private var mainScreen: ActivityController<MainActivity>? = null

    /** Opens the details of the main screen's upcoming ride [index] as its row's tap does (request 121). */
    fun fromMainScreen(index: Int = 0): TripDetailsAndTripTrackingActivity {
        // The controller is kept so shutdown can destroy the main screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { mainScreen = it }.get()
        val list = main.findViewById<RecyclerView>(R.id.myRidesListView)
        // Waits until the list has more rows than index, so the row to tap exists.
        until { list.adapter?.itemCount?.takeIf { it > index } }
        list.row(index).performClick()
        // Robolectric only records the started intent, so the details activity is built from it
        // here.
        val started = until { shadowOf(main).nextStartedActivityForResult }
        return Robolectric.buildActivity(TripDetailsAndTripTrackingActivity::class.java, started.intent).setup().get()
    }

    /**
     * Works whether or not fromMainScreen ran, as mainScreen stays null until it does.
     */
    fun shutdown() { mainScreen?.destroy(); server.shutdown() }

    /** The driver's position, as the driver's phone reports it. */
    fun move(tripId: Int, lat: Double) =
        http.newCall(Request.Builder().url(server.url + "_control/trips/$tripId/location").post("{\"lat\":$lat,\"lng\":-122.45}".toRequestBody()).build()).execute().close()

    /** Another family's riders join the ride (a carpool), picked up at the park. */
    fun join(tripId: Int, email: String) = call("POST", "_control/trips/$tripId/join", """{"email":"$email","place_id":"place-park-1"}""")

    /** The driver's side: moves the ride through [states] with the server's control call. */
    fun drive(tripId: Int, vararg states: String) = states.forEach { call("POST", "_control/trips/$tripId/state", """{"state":"$it"}""") }

    /**
     * Test helpers, mostly extensions. The waiting ones block the test thread and run the main
     * looper between checks.
     */
    companion object {
        const val EMAIL = "parent@example.com"
        const val NEIGHBOR = "neighbor@example.com"

        /** Runs the main looper until the live data holds a value (the view models post from viewModelScope). */
        fun <T> LiveData<T>.await(): T {
            // Up to 500 rounds of idling then sleeping 20 ms, about ten seconds, which covers
            // values posted from background work.
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                // A null value counts as no value, so a LiveData that holds null never ends the
                // wait.
                value?.let { return it }
                Thread.sleep(20)
            }
            error("no value")
        }

        /** Runs the main looper until [find] gives a value. */
        fun <T> until(find: () -> T?): T {
            // A null from find means keep waiting; callers turn false into null with takeIf so
            // booleans can be awaited.
            repeat(500) { shadowOf(Looper.getMainLooper()).idle(); find()?.let { return it }; Thread.sleep(20) }
            error("never came")
        }

        /** The fragment shown under [tag], once it has its view. */
        fun Fragment.child(tag: String): Fragment = until { childFragmentManager.findFragmentByTag(tag)?.takeIf { it.view != null } }

        /** The screen's fragment of type [F], once it has its view. */
        inline fun <reified F : Fragment> androidx.fragment.app.FragmentActivity.shown(): F =
            until { supportFragmentManager.findFragmentByTag(F::class.java.name)?.takeIf { it.view != null } as F? }

        /** The ride details screen's list, once its rows are in. */
        fun androidx.fragment.app.FragmentActivity.rideRows(): RecyclerView =
            shown<RideDetailsFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).also { l -> until<Int> { l.adapter?.itemCount?.takeIf { it > 0 } } }

        /** Taps the toolbar's one item: Edit, Contact driver, or the map/details toggle. */
        fun TripDetailsAndTripTrackingActivity.tapToolbarItem() =
            onOptionsItemSelected(until { findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.info_menu_item) })

        /** Edit, then the manage-ride option [pick] chooses. */
        fun TripDetailsAndTripTrackingActivity.manage(pick: (EditType) -> Boolean) {
            // The details fragment is awaited first, because the manage dialog is looked up among
            // its child fragments.
            val details = shown<RideDetailsFragment>()
            tapToolbarItem()
            val options = details.child("ManageRideDialog").requireView().findViewById<RecyclerView>(R.id.menuOptionsList)
            // indexOfFirst gives -1 when pick matches nothing, and row then throws on the missing
            // view holder.
            options.row((options.adapter as EditOptionAdapter).items.indexOfFirst { pick(it.type) }).performClick()
        }

        /** The texts shown under [v]. */
        fun texts(v: android.view.View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? android.widget.TextView)?.text?.toString())

        /** The stops' times on the ride details screen's [list]. */
        fun stopTimes(list: RecyclerView): List<String> {
            list.row(1) // the stops' own list is laid out with the row's second layout
            // Keeps texts holding a clock-like digit pattern such as 8:30, or the word null, so a
            // missing time still appears in the list.
            return texts(list.row(1)).filter { it.contains(Regex("\\d:\\d\\d|null")) }
        }

        /** Lays the list out and taps row [position]. */
        fun RecyclerView.row(position: Int): android.view.View {
            // layOutTall(1920) is called first so the rows get view holders; a position with no
            // holder makes the !! throw.
            layOutTall(1920)
            return findViewHolderForAdapterPosition(position)!!.itemView
        }
    }
}
