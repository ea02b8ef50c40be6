/*
 * Sets up a signed-in test session and small fixtures shared by the job tests. signedInParent
 * starts the replacement server, points the app's environment at it, rebuilds both API clients,
 * signs the seeded parent in and stores the organizer in preferences; callers own the returned
 * server and must shut it down. await drives the main looper while polling a LiveData. givePhoto
 * changes server data by a rider's first name, and layOutTall sizes a list so that off-screen rows
 * get view holders.
 */
package com.teltanix.hsd_android_v2

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.LiveData
import app.api.RestServiceV1
import app.api.RestServiceV2
import app.core.AppPreferenceStore
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.db.HsdDb
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvironmentProvider

/** Starts the replacement server and signs the seeded parent in through the app's own API clients; the test shuts the server down. */
fun signedInParent(app: Context): ApiServer {
    // The server is started before the clients are built, so the sign-in below has something to
    // answer it.
    val server = ApiServer().start(8080)
    EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, app)
    EnvironmentProvider.setRole(app, "Organizer", true)
    // Clearing the singletons makes initialize build new clients after the mock environment and
    // role above are set, rather than reuse clients left by an earlier test.
    RestServiceV1.clearInstance(); RestServiceV2.clearInstance(); HsdDb.clearInstance()
    RestServiceV1.initialize(app); RestServiceV2.initialize(app)
    runBlocking {
        val v1 = RestServiceV1.getInstance().api!!
        v1.signInOrganizer(SessionRequest.getOrganizerSessionRequest("parent@example.com", "ride-safe-2026"))
        // getUser() must return a user here; a null one throws through !!, failing setup.
        AppPreferenceStore.setOrganizer(v1.getUser()!!.organizer, app)
    }
    return server
}

/** Runs the main looper until the value is set and passes [until]. */
fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
    // Up to 500 rounds of idling the main looper and then sleeping 10 ms, about five seconds in
    // all; a null value, or one that fails until, keeps the polling going.
    repeat(500) { shadowOf(Looper.getMainLooper()).idle(); value?.takeIf(until)?.let { return it }; Thread.sleep(10) }
    // Reached only when every round passes without a matching value.
    throw AssertionError("no value")
}

/** A photo: an 8 px PNG. */
fun pngPhoto(): ByteArray = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

/** Gives the server's rider [name] a photo, as the rider editor's save does. */
fun ApiServer.givePhoto(name: String) = store.passengers.values.single { it["first_name"].asString == name }.let { rider ->
    store.updatePassenger(rider, JsonObject().apply { addProperty("profile_photo_data", Base64.getEncoder().encodeToString(pngPhoto())) })
}

/** Lays this list out where it stands, [height] px tall, so that rows below the screen are bound too. */
fun android.view.View.layOutTall(height: Int) { measure(0, 0); layout(left, top, right, top + height) }
