/*
 * Checks that the invite screen shows the referral code the server holds for the signed-in parent,
 * in capitals. The code is written into the server's stored organizer before the main screen
 * starts. That screen's user sync copies it into AppPreferenceStore, and only after it arrives is
 * the drawer's invite option tapped.
 */
package com.teltanix.hsd_android_v2.referral

import android.view.View
import android.widget.TextView
import app.core.AppPreferenceStore
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.signedInParent
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.api.str

/** The drawer's invite option shows the parent's own referral code, as the main screen's user sync stored it, in capitals. */
@RunWith(RobolectricTestRunner::class)
class ShareReferralJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = signedInParent(app)

    @After fun tearDown() = server.shutdown()

    @Test fun theSyncedCodeIsOffered() {
        val org = server.store.organizerByEmail(TripJobs.EMAIL)!!
        // With an organizer id of 12 this stores "dana12", and the screen must show "DANA12".
        org.addProperty("referral_code", "dana${org.str("id")}")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting here keeps the invite screen from opening before the synced code exists.
        idleUntil { AppPreferenceStore.getOrganizer(app)?.referralCode != null }
        main.findViewById<View>(R.id.DrawerOptionInviteFriends).performClick()
        idleUntil { main.findViewById<TextView>(R.id.promoCodeView)?.text?.toString() == "DANA${org.str("id")}" }
    }
}
