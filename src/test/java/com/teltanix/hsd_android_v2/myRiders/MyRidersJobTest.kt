/*
 * Checks the profile's riders tab in Robolectric against the server that signedInParent prepares
 * when the test class is instantiated. ridersTab opens the main screen, waits until passengers are
 * stored, switches to the riders tab and lays the list out. names reads the adapter, where the add
 * row carries no passenger and so shows as null. The second test taps that row, builds the rider
 * editor from the intent it started, fills and saves it, then hands the editor's result back to
 * the main screen and checks the server, the list and AppPreferenceStore.
 */
package com.teltanix.hsd_android_v2.myRiders

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.api.RestServiceV2
import app.core.AppPreferenceStore
import app.riders.adapter.RiderListAdapter
import com.google.android.material.tabs.TabLayout
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderActivity
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.givePhoto
import com.teltanix.hsd_android_v2.layOutTall
import com.teltanix.hsd_android_v2.signedInParent
import com.teltanix.hsd_android_v2.widget.dialog.GenderDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.cylevik.common.dateSelector.DateSelectorDialogFragment

/** The drawer's profile, riders tab, lists the synced riders after the add row, with their photos. That row opens the rider editor; filled and saved, the rider is on the server and in the list. */
@RunWith(RobolectricTestRunner::class)
class MyRidersJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Field initializers run for each test instance, so every test gets a freshly signed-in
     * server, which tearDown shuts down.
     */
    private val server = signedInParent(app)

    @After fun tearDown() = server.shutdown()

    private lateinit var main: MainActivity

    private fun ridersTab(): RecyclerView {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the main screen to store a passenger list before the profile is opened.
        idleUntil { AppPreferenceStore.getPassengers(app) != null }
        main.findViewById<View>(R.id.DrawerOptionProfile).performClick()
        main.findViewById<TabLayout>(R.id.profileTabLayout).getTabAt(1)!!.select()
        idleUntil { main.findViewById<RecyclerView>(R.id.ridersRv)?.adapter != null } // the pager makes the tab's page at its layout
        return main.findViewById<RecyclerView>(R.id.ridersRv).apply { layOutTall(1920) }
    }

    private fun names(list: RecyclerView) = (list.adapter as RiderListAdapter).items.map { it.passenger?.firstName }

    @Test fun ridersTabListsTheRidersWithTheirPhotos() {
        server.givePhoto("Milo")
        val list = ridersTab()
        // Position 0 is the add row, hence the leading null.
        assertEquals(listOf(null, "Milo"), names(list))
        idleUntil { list.getChildAt(1).findViewById<ImageView>(R.id.passengerImageCircleView).drawable is BitmapDrawable } // Milo's photo
    }

    @Test fun addRiderFromTheList() {
        val list = ridersTab()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(EditRiderActivity::class.java, started.intent).setup().get()
        // executePendingTransactions makes a just-shown dialog fragment findable by its tag; the
        // cast is unchecked, so a wrong type fails only where the result is used.
        fun <T> dialog(tag: String): T = editor.supportFragmentManager.run { executePendingTransactions(); @Suppress("UNCHECKED_CAST") (findFragmentByTag(tag) as T) }

        editor.findViewById<EditText>(R.id.firstNameEt).setText("Sam")
        editor.findViewById<View>(R.id.birthdayEt).performClick()
        // DatePicker months start at zero, so this picks 2 April 2015; only the year is asserted
        // below.
        dialog<DateSelectorDialogFragment>("DateSelectorDialogFragment").binding.run { datePicker.updateDate(2015, 3, 2); actionButton.performClick() }
        editor.findViewById<View>(R.id.genderEt).performClick()
        dialog<GenderDialog>("GenderDialog").requireView().findViewById<View>(R.id.positiveBtn).performClick()
        // One tap turns the booster seat on, as the server's boosterSeat of true confirms below.
        editor.findViewById<View>(R.id.boosterSeatToggle).findViewById<View>(R.id.settingsSwitch).performClick()
        editor.findViewById<EditText>(R.id.codeWordEt).setText("pizza")
        editor.findViewById<View>(R.id.saveButton).performClick()
        // any age note closes and the save goes on; then "rider info updated" closes the editor
        idleUntil { editor.isFinishing.also { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick() } }
        // Hands the editor's result to the main screen as if the editor had returned, before the
        // list is checked.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)

        val sam = runBlocking { RestServiceV2.getInstance()!!.api!!.getPassengers() }!!.passengers!!.single { it.firstName == "Sam" }
        assertEquals(listOf("pizza", true, 2015), listOf(sam.codeWord, sam.boosterSeat, sam.dateOfBirth?.year))
        assertEquals(listOf(null, "Milo", "Sam"), names(list))
        // The stored passengers have no add row, so they match the list minus its leading null.
        assertEquals(listOf("Milo", "Sam"), AppPreferenceStore.getPassengers(app)!!.map { it.firstName })
    }
}
