package io.refiner

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import io.refiner.shared.api.Environment
import io.refiner.ui.RefinerSurveyActivity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.survey.SurveyServer

/**
 * The survey SDK keeps the context, view model and settings of its one set-up for the life of the
 * process (the host sets it up once), so its jobs run here in one process: one test.
 */
@RunWith(RobolectricTestRunner::class)
class RefinerSurveyTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = SurveyServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The SDK sends each call with the token of the answer before it: waits until it holds the newest. */
    private fun awaitToken() = waitUntil("the new token") {
        server.currentToken("user-1") != null && Refiner.sharedPreferences.getString("TOKEN", null) == server.currentToken("user-1")
    }

    /** Waits for the survey activity the SDK starts and returns the uuid of its form. */
    private fun awaitSurvey(): Pair<Intent, String> {
        var intent: Intent? = null
        waitUntil("a survey") {
            intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == RefinerSurveyActivity::class.java.name }
            intent != null
        }
        val data = Json.parseToJsonElement(intent!!.getStringExtra("componentData")!!).jsonObject
        return intent!! to data["uuid"]!!.jsonPrimitive.content
    }

    /** Sends what the survey page's script sends through the WebView's "Android" bridge. */
    private fun postFromPage(webView: WebView, message: String) {
        val bridge = shadowOf(webView).getJavascriptInterface("Android")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, message)
    }

    private fun openSurvey(intent: Intent): WebView {
        val activity = Robolectric.buildActivity(RefinerSurveyActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = activity.supportFragmentManager.fragments.single().requireView().findViewById<WebView>(R.id.web_view)
        assertEquals("https://js.refiner.io/v001/render/index.html", shadowOf(webView).lastLoadedUrl)
        return webView
    }

    @Test
    fun surveyJobs() {
        AndroidLibraryInfo.environment = Environment.TEST
        Refiner.initialize(app, RefinerConfigs(server.projectId, false))

        // S1: identify, see the survey the traits select, answer and submit it
        Refiner.identifyUser("user-1", linkedMapOf("organizer_status" to "active"), "en")
        val (intent, form) = awaitSurvey()
        assertEquals("welcome-nps", form)
        awaitToken()
        assertEquals("{\"primary_color\":\"#3B5BDB\"}", intent.getStringExtra("styles"))
        val page = openSurvey(intent)
        postFromPage(page, """{"name":"addToQueue","queueThis":["triggerMarkFormAsShown","welcome-nps"]}""")
        waitUntil("mark-form-as-shown") { server.contacts["user-1"]?.shown == setOf("welcome-nps") }
        awaitToken()
        postFromPage(page, """{"name":"addToQueue","queueThis":["triggerSubmitForm","welcome-nps",{"nps":9},{"done":true}]}""")
        waitUntil("submit-form") { server.contacts["user-1"]?.completed == setOf("welcome-nps") }
        awaitToken()
        assertEquals("9", server.contacts["user-1"]!!.answers["welcome-nps"]!!.jsonObject["nps"]!!.jsonPrimitive.content)
        // the same user, traits and locale again: nothing to send
        Refiner.identifyUser("user-1", linkedMapOf("organizer_status" to "active"), "en")
        shadowOf(Looper.getMainLooper()).idle()

        // S2: an event and a screen trigger their surveys; a form can be forced; a survey dismissed
        Refiner.trackEvent("ride_completed")
        val (rideIntent, rideForm) = awaitSurvey()
        assertEquals("ride-feedback", rideForm)
        awaitToken()
        postFromPage(openSurvey(rideIntent), """{"name":"addToQueue","queueThis":["triggerDismissForm","ride-feedback"]}""")
        waitUntil("dismiss-form") { server.contacts["user-1"]!!.dismissed == setOf("ride-feedback") }
        awaitToken()
        Refiner.trackScreen("Help")
        assertEquals("help-survey", awaitSurvey().second)
        awaitToken()
        Refiner.showForm("welcome-nps", ignoreShowOnce = true)
        assertEquals("welcome-nps", awaitSurvey().second)
        // every call carried the token the server gave with the answer before it
        assertEquals(
            listOf("identify-user", "mark-form-as-shown", "submit-form", "track-event", "dismiss-form", "track-screen", "show-form"),
            server.calls)

        // S3: after sign-out the SDK has no user and sends nothing
        Refiner.resetUser()
        Refiner.trackEvent("ride_completed")
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, server.calls.size)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
