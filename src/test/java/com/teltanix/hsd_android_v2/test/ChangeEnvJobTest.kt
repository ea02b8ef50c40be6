package com.teltanix.hsd_android_v2.test

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvPreferences
import us.cylevik.common.testScreen.env.ChangeEnvViewModel

/** T6: the environment screen lists every backend but the tests' own, one row per numbered QA, with the one in use checked. */
@RunWith(RobolectricTestRunner::class)
class ChangeEnvJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test fun theEnvironmentInUseIsChecked() {
        val before = EnvManager.getConfig()
        EnvManager.setConfig(EnvManager.EnvConfig.QA_DYNAMIC, app)
        EnvPreferences(app).setConfigNumber(EnvManager.EnvConfig.QA_DYNAMIC, "3")
        val options = ChangeEnvViewModel(app, EnvPreferences(app)).configs.value!!
        assertEquals(listOf("QA", "QA 1", "QA 2", "QA 3", "QA 4", "QA 5", "QA 6", "QA 7", "QA 8", "Staging", "Prod", "Local"), options.map { it.name })
        assertEquals(listOf("QA 3"), options.filter { it.checked }.map { it.name })
        EnvManager.setConfig(before, app)
    }
}
