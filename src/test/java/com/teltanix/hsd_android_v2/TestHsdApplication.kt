package com.teltanix.hsd_android_v2

import android.Manifest
import com.google.firebase.FirebaseApp
import com.segment.analytics.Analytics
import org.robolectric.Shadows.shadowOf

/**
 * HSDParentApplication as a phone starts it: the INTERNET permission granted at install, and
 * Firebase started first, as its FirebaseInitProvider does (Robolectric creates providers only when
 * they are queried). Robolectric makes a new application for each test in one process, so Segment's
 * process-wide client registry is emptied first, as a new process would have it. Named in
 * robolectric.properties.
 */
class TestHsdApplication : HSDParentApplication() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        FirebaseApp.initializeApp(this)
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        (Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        super.onCreate()
    }
}
