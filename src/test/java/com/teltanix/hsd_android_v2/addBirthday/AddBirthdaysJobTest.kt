package com.teltanix.hsd_android_v2.addBirthday

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.api.RestServiceV2
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addBirthday.view.AddBirthdaysActivity
import com.teltanix.hsd_android_v2.signedInParent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import us.cylevik.client.gson.GsonExtras
import us.cylevik.common.dateSelector.DateSelectorDialogFragment.DateSelection

/** J13: a rider without a birthday gets one on the birthday screen; it is saved and the screen finishes OK. */
@RunWith(RobolectricTestRunner::class)
class AddBirthdaysJobTest {
    private lateinit var server: ApiServer

    @Before fun setUp() {
        server = signedInParent(RuntimeEnvironment.getApplication())
    }

    @After fun tearDown() = server.shutdown()

    private fun riders() = runBlocking { RestServiceV2.getInstance()!!.api!!.getPassengers() }!!.passengers!!

    @Test fun addBirthdays_J13() {
        val riders = riders().take(1).onEach { it.dateOfBirth = null }
        val intent = Intent(RuntimeEnvironment.getApplication(), AddBirthdaysActivity::class.java)
            .putExtra("com.teltanix.hsd_android_v2.mvp.birthday.view.AddBirthdaysActivity.passengers", GsonExtras.getGson().toJson(riders))
        val screen = Robolectric.buildActivity(AddBirthdaysActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.birthdaysList)
        val save = screen.findViewById<android.view.View>(R.id.saveButton)

        // no date yet: saving is refused
        save.performClick()
        assertFalse(screen.isFinishing)

        list.run { measure(0, 0); layout(0, 0, 1000, 2000) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.onSelected(DateSelection(3, 2, 2015))
        save.performClick()
        repeat(300) { if (!screen.isFinishing) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val stored = riders().single { it.id == riders[0].id }.dateOfBirth!!
        assertEquals(listOf(2015, 4, 2), listOf(stored.year, stored.monthOfYear, stored.dayOfMonth))
    }
}
