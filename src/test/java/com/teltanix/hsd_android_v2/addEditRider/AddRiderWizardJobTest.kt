/*
 * A Robolectric job test of the first-run add-rider wizard. The prompt activity is built and its
 * button tapped, and the wizard activity is built from the intent the prompt started. page waits
 * for each wizard fragment to be resumed before the test types into it and taps next. The birthday
 * and gender dialogs are child fragments of their page, so their transactions are run before they
 * are looked up. At the end the wizard's result goes back to the prompt, and the new rider is
 * checked on the server and in the prompt's stored passengers.
 */
package com.teltanix.hsd_android_v2.addEditRider

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.api.RestServiceV2
import app.core.AppPreferenceStore
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.birthdayGender.BirthdayGenderFragment
import com.teltanix.hsd_android_v2.addEditRider.codeWord.CodeWordFragment
import com.teltanix.hsd_android_v2.addEditRider.contact.EmergencyContactFragment
import com.teltanix.hsd_android_v2.addEditRider.container.AddEditRiderContainerActivity
import com.teltanix.hsd_android_v2.addEditRider.name.RiderNameFragment
import com.teltanix.hsd_android_v2.addEditRider.photo.RiderPhotoFragment
import com.teltanix.hsd_android_v2.addEditRider.preferences.VellaVioFragment
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.ftueRidersLocations.view.AddRiderPromptActivity
import com.teltanix.hsd_android_v2.signedInParent
import com.teltanix.hsd_android_v2.widget.dialog.GenderDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.cylevik.common.fragment.BirthdaySelectionDialogFragment

/** Adding a rider on the first run: the add-rider prompt opens the wizard; its pages, filled as a user fills them, save the rider and its emergency contact; the prompt keeps the rider and closes. */
@RunWith(RobolectricTestRunner::class)
class AddRiderWizardJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created with the test instance, so each test starts its own signed-in server, which tearDown
     * shuts down.
     */
    private val server = signedInParent(app)
    /**
     * Set by the test before the first page call, which reads it.
     */
    private lateinit var wizard: AddEditRiderContainerActivity

    @After fun tearDown() = server.shutdown()

    /** The wizard's page on screen once it is a [T]. */
    private inline fun <reified T : Fragment> page(): T {
        // Polls until a resumed instance of T exists; the reified type lets the is-check work at
        // run time, and single below throws if more than one instance is resumed.
        idleUntil { wizard.supportFragmentManager.fragments.any { it is T && it.isResumed } }
        return wizard.supportFragmentManager.fragments.filterIsInstance<T>().single { it.isResumed }
    }

    @Test fun addRiderOnFirstRun() {
        val prompt = Robolectric.buildActivity(AddRiderPromptActivity::class.java).setup().get()
        prompt.findViewById<View>(R.id.add_rider_button).performClick()
        // The prompt's launch is only recorded, so its intent is used to build the wizard.
        val started = shadowOf(prompt).nextStartedActivityForResult
        wizard = Robolectric.buildActivity(AddEditRiderContainerActivity::class.java, started.intent).setup().get()

        page<RiderNameFragment>().requireView().run {
            findViewById<EditText>(R.id.firstNameSignUpEt).setText("Sam")
            findViewById<EditText>(R.id.lastNameSignUpEt).setText("Lee")
            findViewById<View>(R.id.nextButton).performClick()
        }
        page<RiderPhotoFragment>().requireView().findViewById<View>(R.id.nextButton).performClick() // "rather not add a photo"
        page<BirthdayGenderFragment>().run {
            requireView().findViewById<View>(R.id.birthdayEt).performClick()
            // Runs the pending transaction so that findFragmentByTag finds the birthday dialog at
            // once; in that dialog, month 3 passed to updateDate is April, because DatePicker
            // months count from zero.
            childFragmentManager.executePendingTransactions()
            (childFragmentManager.findFragmentByTag("BirthdaySelectionDialogFragment") as BirthdaySelectionDialogFragment)
                .binding.run { datePicker.updateDate(2015, 3, 2); actionButton.performClick() }
            requireView().findViewById<View>(R.id.genderEt).performClick()
            // The same is done for the gender dialog, which is then confirmed with its positive
            // button.
            childFragmentManager.executePendingTransactions()
            (childFragmentManager.findFragmentByTag("GenderDialog") as GenderDialog).requireView().findViewById<View>(R.id.positiveBtn).performClick()
            requireView().findViewById<View>(R.id.nextButton).performClick()
        }
        idleUntil { // an age note, if the rider is under the age limit, closes and the step goes on
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            // The wait ends only when the code-word page is resumed; the note is tapped through on
            // any round in which it shows.
            wizard.supportFragmentManager.fragments.any { it is CodeWordFragment && it.isResumed }
        }
        page<CodeWordFragment>().requireView().run {
            findViewById<EditText>(R.id.secretWordEt).setText("pizza")
            findViewById<View>(R.id.nextButton).performClick()
        }
        page<VellaVioFragment>().requireView().run {
            // Toggles the booster switch, which the final check expects to read true.
            findViewById<View>(R.id.boosterSwitch).performClick()
            findViewById<View>(R.id.nextButton).performClick()
        }
        page<EmergencyContactFragment>().requireView().run {
            findViewById<EditText>(R.id.ecFirstName).setText("Grandma")
            findViewById<EditText>(R.id.ecLastName).setText("Jo")
            // Ten digits, the count the contact step accepts.
            findViewById<EditText>(R.id.phoneNumberEt).setText("5551112222")
            findViewById<View>(R.id.actionButton).performClick()
        }
        // Waits for the wizard to finish after its last page saves.
        idleUntil { wizard.isFinishing }
        // Passes the wizard's own result code and intent to the prompt, as the system would.
        shadowOf(prompt).receiveResult(started.intent, shadowOf(wizard).resultCode, shadowOf(wizard).resultIntent)

        // single throws unless exactly one rider has that first name.
        val sam = runBlocking { RestServiceV2.getInstance()!!.api!!.getPassengers() }!!.passengers!!.single { it.firstName == "Sam" }
        // Checks the code word, the booster seat, the birth year and the single contact's first
        // name in one comparison.
        assertEquals(listOf("pizza", true, 2015, "Grandma"), listOf(sam.codeWord, sam.boosterSeat, sam.dateOfBirth?.year, sam.contacts?.singleOrNull()?.firstName))
        assertTrue(prompt.isFinishing)
        // The prompt's stored passenger list must hold exactly the new rider.
        assertEquals(listOf(sam.uuid), AppPreferenceStore.getPassengers(prompt)!!.map { it.uuid })
    }
}
