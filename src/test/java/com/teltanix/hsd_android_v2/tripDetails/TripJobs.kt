package com.teltanix.hsd_android_v2.tripDetails

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import app.api.RestServiceV1
import app.api.ServerApi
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
    val server = ApiServer().start(8080)
    private val http = OkHttpClient()
    lateinit var api: ServerApi

    fun signIn(): TripJobs {
        EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, ctx)
        EnvironmentProvider.setRole(ctx, "Organizer", true)
        RestServiceV1.clearInstance(); HsdDb.clearInstance()
        RestServiceV1.initialize(ctx)
        api = RestServiceV1.getInstance().api!!
        runBlocking { api.signInOrganizer(SessionRequest.getOrganizerSessionRequest(EMAIL, "ride-safe-2026")) }
        return this
    }

    private fun call(method: String, path: String, body: String?, token: String? = null): JsonObject {
        val req = Request.Builder().url(server.url + path).method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { req.header("X-Auth-Token", it).header("X-Auth-Email", EMAIL).header("X-Auth-Type", "organizer") }
        return http.newCall(req.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Books the seeded rider's ride from home to school [hoursAhead] from now, as the schedule flow would; returns the trip. */
    fun bookRide(hoursAhead: Long = 48): JsonObject {
        val token = call("POST", "v1/organizers/sign_in", """{"organizer":{"email":"$EMAIL","password":"ride-safe-2026"}}""")["auth_token"].asString
        val rider = call("GET", "v2/passengers", null, token)["passengers"].asJsonArray[0].asJsonObject["id"].asInt
        val at = Instant.now().plus(hoursAhead, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)
        val quote = call("POST", "v1/trips/eta", """{"trip":{"time_anchor":"pick_up","anchor_time":"$at","optimize_route":false,
            "waypoints_attributes":[{"anchor":true,"passenger_ids":[$rider],"location":{"place_id":"place-home-1"}},
                                    {"anchor":false,"passenger_ids":[$rider],"location":{"place_id":"place-school-1"}}]}}""", token)["trip"].asJsonObject
        return call("POST", "v1/trips/${quote["id"].asInt}/finish_setup", "", token)["trip"].asJsonObject
    }

    /** The ride as the app reads it. */
    fun trip(id: Int): Trip = runBlocking { api.getTrip(id).trip!! }

    /** Segment's client kept on this machine: its settings and uploads go to the replacement server, which refuses them. */
    fun quietAnalytics(): TripJobs {
        shadowOf(ctx as Application).grantPermissions(Manifest.permission.INTERNET) // Segment checks it; Robolectric grants none by itself
        runCatching {
            Analytics.setSingletonInstance(Analytics.Builder(ctx, "YOUR_SEGMENT_WRITE_KEY").connectionFactory(object : ConnectionFactory() {
                override fun openConnection(url: String): HttpURLConnection = super.openConnection(server.url + "segment")
            }).build())
        }
        return this
    }

    /** The driver's side: moves the ride through [states] with the server's control call. */
    fun drive(tripId: Int, vararg states: String) = states.forEach { call("POST", "_control/trips/$tripId/state", """{"state":"$it"}""") }

    companion object {
        const val EMAIL = "parent@example.com"

        /** Runs the main looper until the live data holds a value (the view models post from viewModelScope). */
        fun <T> LiveData<T>.await(): T {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                value?.let { return it }
                Thread.sleep(20)
            }
            error("no value")
        }
    }
}
