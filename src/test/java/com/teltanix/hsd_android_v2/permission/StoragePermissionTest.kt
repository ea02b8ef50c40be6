/*
 * Checks that the storage-permission screen checks access again when it comes back into view: it
 * stays open while READ_EXTERNAL_STORAGE is denied and finishes with RESULT_OK once access is
 * granted.
 */
package com.teltanix.hsd_android_v2.permission

import android.Manifest
import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The storage-permission screen stays while access is denied and closes with OK once it is granted. */
@RunWith(RobolectricTestRunner::class)
class StoragePermissionTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test fun closesWithOkOnceStorageAccessIsGranted() {
        val screen = Robolectric.buildActivity(StoragePermissionDeniedActivity::class.java).setup()
        assertFalse(screen.get().isFinishing)

        // the user grants access in the system settings and comes back
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Pausing, stopping, restarting and starting mimics leaving for the system settings and
        // returning, which is when the screen must notice the grant.
        screen.pause().stop().restart().start()

        assertTrue(screen.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
    }
}
