/*
 * Opens the link tester and lays its list out tall enough for the rows to be bound. It then
 * presses the deep-link button in the third row. The started intent must be an ACTION_VIEW for
 * that row's path, and the package manager must resolve it to LaunchActivity.
 */
package com.teltanix.hsd_android_v2.test

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.teltanix.hsd_android_v2.entryPoint.LaunchActivity
import com.teltanix.hsd_android_v2.layOutTall
import com.teltanix.hsd_android_v2.test.branchLinks.TestBranchLinksActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** T4: the Branch-link tester opens a listed path as an organizer link, which the launcher answers. */
@RunWith(RobolectricTestRunner::class)
class TestBranchLinksJobTest {
    @Test fun openingARowViewsItsLinkInTheLauncher() {
        val screen = Robolectric.buildActivity(TestBranchLinksActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(ResourceIds.branchLinkList)
        // Without this layout pass, findViewHolderForAdapterPosition(2) would find no holder; 4000
        // px leaves room for the rows up to that position.
        list.layOutTall(4000)
        // the third row is "Help Center"
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(ResourceIds.deeplinkButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("hsd-organizer://static/help_center", opened.dataString)
        // Resolving through the package manager checks that the manifest's intent filters accept
        // the link, not only what the intent contains.
        assertEquals(LaunchActivity::class.java.name, screen.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
    }
}
