package com.teltanix.hsd_android_v2.entryPoint

import androidx.lifecycle.SavedStateHandle
import app.core.DataSyncManager
import app.resources.AnimationPrefs
import com.teltanix.hsd_android_v2.entryPoint.AccountJobs.idleUntil
import com.teltanix.hsd_android_v2.tripDetails.TripJobs
import com.teltanix.hsd_android_v2.tripDetails.TripJobs.Companion.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.cylevik.common.terms.view.TermsOfUseActivity
import us.cylevik.common.terms.viewModel.TermsOfUseViewModel

/** J6: the updated terms screen shows the published terms; accepting posts their version and records the acceptance. */
@RunWith(RobolectricTestRunner::class)
class AcceptTermsJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val jobs = TripJobs(app).signIn().quietAnalytics()

    @After fun tearDown() = jobs.server.shutdown()

    @Test fun acceptingPostsThePublishedVersion() {
        DataSyncManager.syncTermsOfUse(app)
        idleUntil { AnimationPrefs.loadTermsOfUse(app) != null }
        val terms = AnimationPrefs.loadTermsOfUse(app)!!
        val org = jobs.server.store.organizerByEmail(TripJobs.EMAIL)!!.get("id").asInt
        val vm = TermsOfUseViewModel(app, SavedStateHandle(mapOf(TermsOfUseViewModel.ParamUiModel to
            TermsOfUseActivity.UiModel(terms.url, terms.version, "organizer-$org", org))))
        assertEquals("http://localhost:8080/terms/3", vm.url.await())

        vm.clickedAcceptTerms()
        assertTrue(vm.accepted.await())
        assertNotNull(jobs.server.store.termsAccepted[org])
        assertNotNull(AnimationPrefs.loadTermsOfUse(app)!!.acceptedAt)
    }
}
