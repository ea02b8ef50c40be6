/*
 * A Robolectric job test of emergency contacts in the rider editor. It opens the editor for the
 * first seeded rider and follows the add and edit intents the editor records into
 * EditContactActivity screens, which it builds by hand. After each screen finishes, it checks the
 * server and passes the screen's result back to the editor. rows reads the names the editor's list
 * draws after idling the looper, and finished polls until a contact screen is finishing.
 */
package com.teltanix.hsd_android_v2.addEditRider

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import app.api.RestServiceV2
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderActivity
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.EditContactActivity
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model.ContactToEdit
import com.teltanix.hsd_android_v2.signedInParent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** From the rider editor, an emergency contact is added (a short phone number is refused first), listed, then tapped in the list and deleted. */
@RunWith(RobolectricTestRunner::class)
class EmergencyContactJobTest {
    private lateinit var server: ApiServer

    @Before fun setUp() {
        server = signedInParent(RuntimeEnvironment.getApplication())
    }

    @After fun tearDown() = server.shutdown()

    /**
     * Up to 500 rounds of idling and 10 ms sleeps; because repeat is inline, the return leaves
     * finished itself, and if the rounds run out it returns without error and the checks after it
     * decide.
     */
    private fun finished(screen: EditContactActivity) =
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (screen.isFinishing) return; Thread.sleep(10) }

    /** The names the editor's contact list draws. */
    private fun rows(editor: EditRiderActivity): List<String> {
        val list = editor.findViewById<RecyclerView>(R.id.contactList)
        // Idling first lets pending list updates bind before the children are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Reads only the rows that are attached, which covers the short lists here.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.contactName).text.toString() }
    }

    @Test fun addAndDeleteContact() {
        val app = RuntimeEnvironment.getApplication()
        val api = RestServiceV2.getInstance()!!.api!!
        // Fetches the rider fresh from the server on each call; single throws if the uuid is gone,
        // and a rider without contacts reads as an empty list.
        fun contacts(uuid: String?) = runBlocking { api.getPassengers() }!!.passengers!!.single { it.uuid == uuid }.contacts.orEmpty()
        val rider = runBlocking { api.getPassengers() }!!.passengers!!.first()
        val editor = Robolectric.buildActivity(EditRiderActivity::class.java, EditRiderActivity.createIntent(app, rider)).setup().get()
        // The seeded rider starts with one contact.
        assertEquals(listOf("Ana Rivera"), rows(editor))
        editor.findViewById<View>(R.id.addContactButton).performClick()
        val add = shadowOf(editor).nextStartedActivityForResult.intent

        val screen = Robolectric.buildActivity(EditContactActivity::class.java, add).setup().get()
        screen.findViewById<EditText>(R.id.firstNameEt).setText("Grandma")
        screen.findViewById<EditText>(R.id.lastNameEt).setText("Jo")
        // Nine digits, so the save is refused with a dialog and the screen stays open.
        screen.findViewById<EditText>(R.id.phoneEt).setText("555-111-222")
        screen.findViewById<View>(R.id.saveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ShadowDialog.getLatestDialog())
        assertFalse(screen.isFinishing)
        // Ten digits now, so the save goes through.
        screen.findViewById<EditText>(R.id.phoneEt).setText("555-111-2222")
        screen.findViewById<View>(R.id.saveButton).performClick()
        finished(screen)
        // The screen returns the saved contact under contact_to_edit, carrying the uuid the server
        // gave it.
        val saved = shadowOf(screen).resultIntent.getParcelableExtra<ContactToEdit>("contact_to_edit")!!
        // The server already holds the contact before the editor is told of it.
        assertTrue(contacts(rider.uuid).any { it.uuid == saved.uuid && it.firstName == "Grandma" })
        shadowOf(editor).receiveResult(add, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        assertEquals(listOf("Ana Rivera", "Grandma Jo"), rows(editor))

        // Child 1 is the new contact, listed after the seeded one.
        editor.findViewById<RecyclerView>(R.id.contactList).getChildAt(1).performClick()
        val open = shadowOf(editor).nextStartedActivityForResult.intent
        // The edit intent carries that same contact back.
        assertEquals(saved.uuid, open.getParcelableExtra<ContactToEdit>("contact_to_edit")!!.uuid)
        val again = Robolectric.buildActivity(EditContactActivity::class.java, open).setup().get()
        again.findViewById<View>(R.id.deleteContactButton).performClick()
        // Lets the confirmation dialog fragment attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        (again.supportFragmentManager.findFragmentByTag("ConfirmActionDialogFragment") as DialogFragment)
            .requireView().findViewById<View>(R.id.positiveButton).performClick() // "Delete"
        finished(again)
        // After the delete, the server no longer lists the contact.
        assertFalse(contacts(rider.uuid).any { it.uuid == saved.uuid })
        shadowOf(editor).receiveResult(open, Activity.RESULT_OK, shadowOf(again).resultIntent)
        // The delete result leaves the editor's list with only the seeded contact.
        assertEquals(listOf("Ana Rivera"), rows(editor))
    }
}
