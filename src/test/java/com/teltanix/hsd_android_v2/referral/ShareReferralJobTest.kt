package com.teltanix.hsd_android_v2.referral

import app.core.DataSyncManager
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.api.str
import storage.Preferences
import app.core.AppPreferenceStore

/** J30: the invite screen offers the parent's own referral code, as the account sync stored it, in capitals. */
@RunWith(RobolectricTestRunner::class)
class ShareReferralJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun theSyncedCodeIsOffered() {
        val org = jobs.server.store.organizerByEmail(TripJobs.EMAIL)!!
        org.addProperty("referral_code", "dana${org.str("id")}")
        DataSyncManager.syncUser(app)
        idleUntil { AppPreferenceStore.getOrganizer(app)?.referralCode != null }
        val vm = ReferralViewModel(app, Preferences(app))
        assertEquals("DANA${org.str("id")}", vm.referralCode.await())
    }
}
