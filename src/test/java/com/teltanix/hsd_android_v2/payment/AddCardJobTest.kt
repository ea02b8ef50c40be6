package com.teltanix.hsd_android_v2.payment

import android.app.Activity
import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.core.AppPreferenceStore
import com.paymentkit.views.FieldHolder
import com.stripe.android.Stripe
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.payment.view.CreditCardActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.cylevik.common.view.ButtonWithProgressView

/** J29: a card entered on the card screen is tokenized, saved on the server with the home address, and the screen closes with OK. */
@RunWith(RobolectricTestRunner::class)
class AddCardJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn().quietAnalytics()

    @After fun tearDown() { Stripe.testToken = null; jobs.server.shutdown() }

    @Test fun anEnteredCardIsSavedAndTheScreenCloses() {
        val organizer = runBlocking { jobs.api.getUser() }!!.organizer!!
        AppPreferenceStore.setOrganizer(organizer, app)
        Stripe.testToken = "tok_visa_4242"
        val activity = Robolectric.buildActivity(CreditCardActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.paymentView).performClick()
        activity.findViewById<FieldHolder>(R.id.addPaymentFieldHolder).apply {
            cardNumHolder.cardField.setText("4242 4242 4242 4242"); expirationEditText.setText("12/30"); cvvEditText.setText("123")
        }
        activity.findViewById<ButtonWithProgressView>(R.id.actionButton).button.performClick()
        var n = 0
        while (!activity.isFinishing && n++ < 300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val card = runBlocking { jobs.api.getOutgoingCards(organizer.id!!) }.outgoingCards!!.single()
        assertEquals("4242", card.last4)
        assertEquals(organizer.homeLocation?.zipcode, card.billingLocation?.zipcode)
    }
}
