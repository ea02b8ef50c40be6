package com.teltanix.hsd_android_v2.ftueRidersLocations

import android.Manifest
import android.app.Activity
import com.segment.analytics.Analytics
import com.segment.analytics.ConnectionFactory
import java.net.HttpURLConnection
import org.robolectric.RuntimeEnvironment
import android.content.Intent
import app.core.AppPreferenceStore
import com.teltanix.hsd_android_v2.addEditRider.container.AddEditRiderContainerActivity
import com.teltanix.hsd_android_v2.ftueRidersLocations.view.AddRiderPromptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.cylevik.client.data.Passenger
import us.cylevik.client.gson.GsonExtras

/** First run, riders: the prompt opens the add-rider wizard, and the rider the wizard returns is kept and the prompt closes. */
@RunWith(RobolectricTestRunner::class)
class AddRiderPromptTest {
    @Test fun addRiderFromPrompt_firstRun() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET) // Segment checks it; its uploads go to a local port nothing answers
        runCatching {
            Analytics.setSingletonInstance(Analytics.Builder(app, "YOUR_SEGMENT_WRITE_KEY").connectionFactory(object : ConnectionFactory() {
                override fun openConnection(url: String): HttpURLConnection = super.openConnection("http://localhost:8080/segment")
            }).build())
        }
        val prompt = Robolectric.buildActivity(AddRiderPromptActivity::class.java).setup().get()
        prompt.findViewById<android.view.View>(com.teltanix.hsd_android_v2.R.id.add_rider_button).performClick()

        val started = shadowOf(prompt).nextStartedActivityForResult
        assertEquals(AddEditRiderContainerActivity::class.java.name, started.intent.component!!.className)
        assertEquals(108, started.requestCode)

        val sam = Passenger("Sam", "Lee", null, null, null, "pizza", null, true, false, emptyList()).apply { id = 41 }
        shadowOf(prompt).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("result_extra_passenger", GsonExtras.getGson().toJson(sam)))

        assertTrue(prompt.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).resultCode)
        assertEquals(listOf("Sam"), AppPreferenceStore.getPassengers(prompt)!!.map { it.firstName })
    }
}
