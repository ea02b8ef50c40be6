/*
 * Runs the caregiver invitation flow activity in Robolectric against the server from
 * signedInParent, after setUp has loaded the parent's invitations into SettingsManager. The tests
 * step through the flow's fragments by tapping buttons on whichever page is resumed, then check
 * the screen's result and what the server and AppPreferenceStore hold afterwards. waitFor is the
 * shared polling loop; on finds a view on a given page through it, and pickBirthday answers the
 * birthday dialog the same way.
 */
package com.teltanix.hsd_android_v2.galreNo

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.RestServiceV1
import app.core.AppPreferenceStore
import app.recent.RecentRequestTracker
import app.resources.SettingsManager
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.birthdayVerification.ConfirmBirthdayFragment
import com.teltanix.hsd_android_v2.galreNo.codeWord.RiderCodeWordFragment
import com.teltanix.hsd_android_v2.galreNo.confirmDetails.ConfirmRiderDetailsFragment
import com.teltanix.hsd_android_v2.galreNo.flowContainer.GalreNoFlowActivity
import com.teltanix.hsd_android_v2.galreNo.phoneNumber.RiderPhoneNumberFragment
import com.teltanix.hsd_android_v2.galreNo.photo.EditRiderPhotoFragment
import com.teltanix.hsd_android_v2.galreNo.preferences.RiderBoosterSeatFragment
import com.teltanix.hsd_android_v2.galreNo.preferences.RiderFrontSeatFragment
import com.teltanix.hsd_android_v2.galreNo.relationshipConfirmed.RelationshipConfirmedFragment
import com.teltanix.hsd_android_v2.galreNo.smsVerification.VerifyPhoneCodeFragment
import com.teltanix.hsd_android_v2.galreNo.summary.RiderSummaryFragment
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
import org.robolectric.shadows.ShadowDialog
import stubs.api.ApiServer
import stubs.api.bool
import stubs.api.int
import us.cylevik.common.fragment.BirthdaySelectionDialogFragment

/** The caregiver invitation flow screen; the caregiver confirms the rider's birthday (and an unverified phone by SMS code), answers the rider's steps and the rider is saved with them. */
@RunWith(RobolectricTestRunner::class)
class CareGiverInvitationJobTest {
    private lateinit var server: ApiServer
    /**
     * Lazy, so the activity is only created on first use, after setUp has signed in and fetched
     * the invitations.
     */
    private val screen by lazy { Robolectric.buildActivity(GalreNoFlowActivity::class.java).setup().get() }

    @Before fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        server = signedInParent(app)
        // Fills SettingsManager's invitation list before the flow starts;
        // askLaterSnoozesTheInvitation reads its first entry and declineInvitation expects it
        // empty afterwards.
        runBlocking { SettingsManager.getInstance().retrieveCareGiverInvites(app) }
    }

    @After fun tearDown() = server.shutdown()

    private fun <T : Any> waitFor(what: () -> T?): T {
        // Polls up to 500 times, idling the main looper and sleeping 10 ms between tries, and
        // returns the first non-null value; if none appears it fails the test with "not reached".
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); what()?.let { return it }; Thread.sleep(10) }
        throw AssertionError("not reached")
    }

    /** The view [id] on the page the flow shows, once that page is [page]. */
    private fun <V : View> on(page: Class<out Fragment>, id: Int): V = waitFor {
        // singleOrNull yields null while no resumed fragment of that exact class exists, or while
        // more than one does, and findViewById yields null until the view is there, so waitFor
        // keeps polling through page transitions.
        screen.supportFragmentManager.fragments.singleOrNull { it.isResumed && it.javaClass == page }?.requireView()?.findViewById(id)
    }

    private fun pickBirthday(year: Int, month: Int, day: Int) = waitFor {
        // The dialog is looked up by tag on each pass until it is shown; DatePicker months count
        // from zero, so pickBirthday(2016, 8, 3) picks 3 September 2016.
        screen.supportFragmentManager.findFragmentByTag("BirthdaySelectionDialogFragment") as? BirthdaySelectionDialogFragment
    }.binding.run { datePicker.updateDate(year, month, day); actionButton.performClick() }

    @Test fun acceptInvitation() {
        pickBirthday(2016, 8, 3)
        on<View>(ConfirmBirthdayFragment::class.java, R.id.confirmRelationshipButton).performClick()
        // The first birthday is expected to be refused: the flow stays on ConfirmBirthdayFragment
        // and shows its error message.
        waitFor { on<View>(ConfirmBirthdayFragment::class.java, R.id.errorMessage).takeIf { it.visibility == View.VISIBLE } }

        on<View>(ConfirmBirthdayFragment::class.java, R.id.birthdayInputEt).performClick()
        // Reopening the dialog and picking one day earlier is expected to pass and lead to
        // RelationshipConfirmedFragment.
        pickBirthday(2016, 8, 2)
        on<View>(ConfirmBirthdayFragment::class.java, R.id.confirmRelationshipButton).performClick()
        on<View>(RelationshipConfirmedFragment::class.java, R.id.doneButton).performClick()
        on<View>(ConfirmRiderDetailsFragment::class.java, R.id.confirmButton).performClick()
        on<View>(RiderPhoneNumberFragment::class.java, R.id.skipButton).performClick()
        on<View>(EditRiderPhotoFragment::class.java, R.id.skipPhotoButton).performClick()
        on<View>(RiderBoosterSeatFragment::class.java, R.id.useBoosterButton).performClick()
        on<View>(RiderFrontSeatFragment::class.java, R.id.declineFrontSeatButton).performClick()
        on<EditText>(RiderCodeWordFragment::class.java, R.id.codeWordEt).setText("tiger")
        on<View>(RiderCodeWordFragment::class.java, R.id.nextButton).performClick()
        val summary = on<RecyclerView>(RiderSummaryFragment::class.java, R.id.instructionsList)
        shadowOf(Looper.getMainLooper()).idle()
        // After one more idle, the summary list must hold five rows; the third, at index 2, shows
        // the code-word description and the word entered above.
        assertEquals(5, summary.childCount)
        assertEquals(screen.getString(R.string.cg_rider_summary_description3), summary.getChildAt(2).findViewById<TextView>(R.id.description).text.toString())
        assertEquals("tiger", summary.getChildAt(2).findViewById<TextView>(R.id.codeWord).text.toString())
        on<View>(RiderSummaryFragment::class.java, R.id.nextButton).performClick()

        // isFinishing.takeIf { it } stays null until the activity finishes, which keeps waitFor
        // polling.
        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The saved rider is read back from the server by first name; single fails unless there is
        // exactly one Lily.
        val lily = runBlocking { RestServiceV1.getInstance().api!!.getPassengers() }!!.passengers!!.single { it.firstName == "Lily" }
        assertEquals("tiger", lily.codeWord)
        assertEquals(true, lily.boosterSeat)
        assertTrue(AppPreferenceStore.getPassengers(screen)!!.any { it.uuid == lily.uuid })
    }

    @Test fun unverifiedPhoneIsCheckedBySmsCode() {
        // Flags the parent as unverified on the server, then stores the refetched organizer
        // locally so the flow sees that flag too.
        val org = server.store.organizerByEmail("parent@example.com")!!.apply { addProperty("mobile_phone_number_verified", false) }
        AppPreferenceStore.setOrganizer(runBlocking { RestServiceV1.getInstance().api!!.getUser() }!!.organizer, RuntimeEnvironment.getApplication())
        pickBirthday(2016, 8, 2)
        on<View>(ConfirmBirthdayFragment::class.java, R.id.confirmRelationshipButton).performClick()
        // The server records the code it sends under the organizer's id; waitFor returns it once
        // the flow has requested it.
        val sent = waitFor { server.store.verifications[org.int("id")] }
        waitFor { on<View>(VerifyPhoneCodeFragment::class.java, R.id.progressBar).takeIf { it.visibility != View.VISIBLE } } // the code request has finished
        on<EditText>(VerifyPhoneCodeFragment::class.java, R.id.codeInputEt).setText("000000")
        on<View>(VerifyPhoneCodeFragment::class.java, R.id.nextButton).performClick()
        val error = waitFor { on<TextView>(VerifyPhoneCodeFragment::class.java, R.id.errorMessage).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(screen.getString(R.string.invalid_code_try_again), error.text.toString())
        on<EditText>(VerifyPhoneCodeFragment::class.java, R.id.codeInputEt).setText(sent)
        on<View>(VerifyPhoneCodeFragment::class.java, R.id.nextButton).performClick()
        // Reaching this page is the check that the correct code was accepted; the server flag must
        // then read true.
        on<View>(RelationshipConfirmedFragment::class.java, R.id.doneButton)
        assertEquals(true, org.bool("mobile_phone_number_verified"))
    }

    @Test fun declineInvitation() {
        on<View>(ConfirmBirthdayFragment::class.java, R.id.declineInviteButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        // Declining clears both the local invitations and the server's list; isNullOrEmpty accepts
        // either a missing or an empty list.
        assertFalse(SettingsManager.getInstance().hasCaregiverInvitations())
        assertTrue(runBlocking { RestServiceV1.getInstance().api!!.getCaregiverInvitations() }.caregiverInvitations.isNullOrEmpty())
    }

    @Test fun askLaterSnoozesTheInvitation() {
        // Taken before the tap, since the snoozed invitation is then looked up by this uuid in
        // RecentRequestTracker.
        val uuid = SettingsManager.getInstance().getCaregiverInvitations()!!.first().uuid!!
        on<View>(ConfirmBirthdayFragment::class.java, R.id.askLaterButton).performClick()

        // Checked without waiting: the ask-later tap is expected to finish the activity within the
        // click.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertTrue(RecentRequestTracker.isRecentlyTracked(screen, uuid))
    }
}
