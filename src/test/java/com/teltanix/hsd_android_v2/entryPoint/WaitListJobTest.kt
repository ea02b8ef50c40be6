/*
 * Creates an organizer on the test server, signs in through RestServiceV1 directly and syncs the
 * user, then hosts MyRidesFragmentContainer in a bare AppCompatActivity. Once the sign-out button
 * appears, the test waits for the map camera to reach a fixed center and checks the map is laid
 * out. It then taps sign out and expects IntroActivity, no auth token and no stored organizer. The
 * login screen is skipped, so the test sets up Branch, the chat SDK and the REST client itself.
 */
package com.teltanix.hsd_android_v2.entryPoint

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.api.RestServiceV1
import app.core.AppPreferenceStore
import app.core.DataSyncManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParser
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.intro.IntroActivity
import com.teltanix.hsd_android_v2.myRides.view.MyRidesFragmentContainer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.util.StringCipher
import java.time.Duration

/** A parent signed up outside the service area sees "coming soon" with a country-wide map on the rides screen and can only sign out. */
@RunWith(RobolectricTestRunner::class)
class WaitListJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TripJobs(app).quietAnalytics().server.also { AccountJobs.useLocalServer(app) }

    @After fun tearDown() = server.shutdown()

    @Test fun comingSoonThenSignOutBackToTheIntro() {
        // The password given here must match the one in the session request below.
        server.store.createOrganizer(JsonParser.parseString("""{"email":"wes@example.com","first_name":"Wes","last_name":"Tan",
            "home_address":"1 Broadway, Oakland, CA 94601"}""").asJsonObject, "Passw0rd!")
        // what the application starts and sign-out logs out of: Branch and the chat SDK
        io.branch.referral.Branch.getAutoInstance(app)
        com.dranebex.ui.Dranebex.init(app, stubs.chat.ChatBackend.apiKey())
        // initialize must come before getInstance, and api!! throws if the client has no API.
        RestServiceV1.initialize(app)
        // runBlocking makes sure the session exists before syncUser runs.
        runBlocking { RestServiceV1.getInstance().api!!.signInOrganizer(SessionRequest.getOrganizerSessionRequest("wes@example.com", "Passw0rd!")) }
        DataSyncManager.syncUser(app)
        // Both conditions must hold before the rides screen is shown.
        idleUntil { DataSyncManager.userState == DataSyncManager.SyncState.SYNCED && AppPreferenceStore.getOrganizer(app) != null }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, but the sign-out button appears later, hence
        // the wait below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MyRidesFragmentContainer()).commitNow()
        idleUntil { host.findViewById<View>(R.id.SignOutButton) != null }
        val mapView = host.findViewById<MapView>(R.id.mapView)
        var map: GoogleMap? = null
        // getMapAsync hands over the map in a callback, so map stays null until then, and the wait
        // below reads it null-safely.
        mapView.getMapAsync { map = it }
        // LatLng equality compares both coordinates exactly, so the wait ends only when the camera
        // is at precisely this center.
        idleUntil { map?.camera?.center == LatLng(47.103454, -100.7133285) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the page a moment on
        // A width and height above zero show the map was measured and laid out, not just made
        // visible.
        assertTrue(mapView.isShown && mapView.width > 0 && mapView.height > 0)
        host.findViewById<View>(R.id.SignOutButton).performClick()

        // There is no wait after the click, so sign-out has to start the intro and clear the token
        // and organizer within the click itself.
        assertEquals(IntroActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        assertNull(StringCipher.getAuthToken(app))
        assertNull(AppPreferenceStore.getOrganizer(app))
    }
}
