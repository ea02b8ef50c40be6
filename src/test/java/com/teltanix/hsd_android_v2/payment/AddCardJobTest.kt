/*
 * Adds a card from the profile in Robolectric, with TripJobs signing in and quieting analytics.
 * The test opens the card screen from the profile's card field, builds CreditCardActivity from the
 * intent it started, and submits a card twice. The first try, with Stripe.testToken null, must
 * bring up the card-not-accepted dialog and keep the screen open; the second, with a token set,
 * finishes the screen. Its result is handed back to the main screen, and the server must then hold
 * exactly one card whose zipcode matches the home address.
 */
package com.teltanix.hsd_android_v2.payment

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.paymentkit.views.FieldHolder
import com.stripe.android.Stripe
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.payment.view.CreditCardActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.cylevik.common.view.ButtonWithProgressView

/** The profile's card field opens the card screen; a card that gets no token is refused with an error, then the card entered there is tokenized, saved on the server with the home address, and the profile shows it. */
@RunWith(RobolectricTestRunner::class)
class AddCardJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn().quietAnalytics()

    /**
     * Resetting testToken keeps the token set in the test from carrying over to other tests.
     */
    @After fun tearDown() { Stripe.testToken = null; jobs.server.shutdown() }

    @Test fun anEnteredCardIsSavedAndTheProfileShowsIt() {
        jobs.storeOrganizer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.DrawerOptionProfile).performClick()
        idleUntil { main.findViewById<View>(R.id.addPaymentFieldHolderLayout)?.visibility == View.VISIBLE }
        main.findViewById<FieldHolder>(R.id.paymentFieldHolder).cardNumHolder.cardField.performClick()
        // Skips any other started activity until the card screen's intent comes up.
        val cardIntent = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == CreditCardActivity::class.java.name }
        val activity = Robolectric.buildActivity(CreditCardActivity::class.java, cardIntent).setup().get()
        activity.findViewById<View>(R.id.paymentView).performClick()
        activity.findViewById<FieldHolder>(R.id.addPaymentFieldHolder).apply {
            cardNumHolder.cardField.setText("4242 4242 4242 4242"); expirationEditText.setText("12/30"); cvvEditText.setText("123")
        }
        activity.findViewById<ButtonWithProgressView>(R.id.actionButton).button.performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals(app.getString(R.string.card_not_accepted), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.bodyText).text.toString())
        // A refused card leaves the screen open, so the same activity can be retried after the
        // dialog is dismissed.
        assertFalse(activity.isFinishing)
        ShadowDialog.getLatestDialog().dismiss()
        Stripe.testToken = "tok_visa_4242"
        activity.findViewById<ButtonWithProgressView>(R.id.actionButton).button.performClick()
        idleUntil { activity.isFinishing }
        // Delivers the card screen's result to the main screen, which must then show the saved
        // card view.
        shadowOf(main).receiveResult(cardIntent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        idleUntil { main.findViewById<View>(R.id.editProfilePaymentView).visibility == View.VISIBLE }
        val organizer = runBlocking { jobs.api.getUser() }!!.organizer!!
        // single requires the server to hold exactly one outgoing card for the organizer.
        val card = runBlocking { jobs.api.getOutgoingCards(organizer.id!!) }.outgoingCards!!.single()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("4242", card.last4)
        assertEquals(organizer.homeLocation?.zipcode, card.billingLocation?.zipcode)
    }
}
