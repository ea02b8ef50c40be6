/*
 * Two tests of the debug test menu, run against a signed-in stub server from TripJobs. The first
 * goes from the main screen, long-presses to open TestActivity, forces an update, confirms the
 * dialog and comes back. Along the way it moves the main activity's lifecycle by hand through
 * pause, stop, restart and resume. The second test sends a push from the deep-link tester and
 * reads its content intent through the shadow NotificationManager. tearDown clears the update
 * details held by the SettingsManager singleton, which would otherwise reach later tests, and
 * stops the server.
 */
package com.teltanix.hsd_android_v2.test

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.resources.SettingsManager
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.layOutTall
import com.teltanix.hsd_android_v2.test.deeplinks.TestDeepLinksActivity
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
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

/** T1 and T3: the test menu's forced update shows the main screen's update overlay, and a deep link sent as a push from the deep-link tester. */
@RunWith(RobolectricTestRunner::class)
class TestMenuJobsTest {

    private val jobs = TripJobs(RuntimeEnvironment.getApplication()).signIn()

    @After fun tearDown() {
        SettingsManager.getInstance().setAppUpdateDetails(null)
        jobs.server.shutdown()
    }

    @Test fun enablingForceUpdateShowsTheOverlayBackOnTheMainScreen() {
        jobs.storeOrganizer()
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen.get()
        // The wait comes before the long press so that the screen's check has stored its result
        // before the menu changes any settings.
        idleUntil { SettingsManager.getInstance().appUrl != null } // the screen's own status check is in
        main.findViewById<View>(R.id.test_menu_view).performLongClick()
        // The main screen may start other activities as well; the sequence pops them until it
        // reaches the test menu's intent, and first throws NoSuchElementException if none matches.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == TestActivity::class.java.name }
        // Pausing and stopping the main screen puts it behind the menu, so the later restart and
        // resume replay its return to the front.
        mainScreen.pause().stop()
        val menu = Robolectric.buildActivity(TestActivity::class.java, opened).setup().get()
        menu.findViewById<View>(R.id.enableForceUpdateButton).performClick()
        // The force update asks for confirmation, and only after the right-hand button confirms
        // does the menu finish.
        ShadowDialog.getLatestDialog().findViewById<View>(ResourceIds.buttonRight).performClick()

        assertTrue(menu.isFinishing)
        mainScreen.restart().resume()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.forceUpdateView).visibility)
    }

    @Test fun aLinkSentAsAPushOpensTheLauncherWithTheLinkPath() {
        val screen = Robolectric.buildActivity(TestDeepLinksActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(ResourceIds.branchLinkList)
        // Rows up to position 4 need view holders, which an unlaid-out list would not have.
        list.layOutTall(4000)
        // the fifth row is "Book Ride"
        list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(ResourceIds.pushNotificationButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val manager = screen.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted.
        val push = shadowOf(manager).allNotifications.single()
        // savedIntent is the intent the PendingIntent wraps, so this checks where a tap on the
        // push would lead without sending it.
        val opened = shadowOf(push.contentIntent).savedIntent
        assertEquals("com.teltanix.hsd_android_v2.entryPoint.LaunchActivity", opened.component?.className)
        // The link path travels as the $deeplink_path extra rather than as the intent's data.
        assertEquals("hsd-organizer://static/book_ride", opened.getStringExtra("\$deeplink_path"))
    }
}
