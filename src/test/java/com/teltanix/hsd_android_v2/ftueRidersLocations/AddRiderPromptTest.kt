package com.teltanix.hsd_android_v2.ftueRidersLocations

import android.app.Activity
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
