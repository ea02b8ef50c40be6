/*
 * Builds the environment-changing activity and taps the row at adapter position 3. It idles the
 * main looper so the selection is processed, then presses apply. Finally it checks both the config
 * chosen in EnvManager and the number stored for that config in EnvPreferences.
 */
package com.teltanix.hsd_android_v2.test

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltanix.hsd_android_v2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvPreferences
import us.cylevik.common.testScreen.env.ChangeEnvActivity

/** T6: on the environment screen a tester picks a numbered QA backend and applies it; the app switches to it and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class ChangeEnvJobTest {
    @Test fun applyingARowSwitchesTheBackend() {
        val screen = Robolectric.buildActivity(ChangeEnvActivity::class.java).setup().get()
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
        // turns that into a failure here rather than a silent skip.
        screen.findViewById<RecyclerView>(R.id.envOptionList).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.applyButton).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(EnvManager.EnvConfig.QA_DYNAMIC, EnvManager.getConfig())
        // The expected number is the tapped adapter position, 3, stored as a string.
        assertEquals("3", EnvPreferences(RuntimeEnvironment.getApplication()).getConfigNumber(EnvManager.EnvConfig.QA_DYNAMIC))
    }
}
