/*
 * A test application that prepares the Robolectric process before the real application's startup
 * runs. It sets permissions and activity checks on its shadow, makes the system screens
 * resolvable, starts the libraries the real providers would start, and resets the analytics
 * registry, all ahead of super.onCreate.
 */
package com.teltanix.hsd_android_v2

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import com.google.firebase.FirebaseApp
import com.segment.analytics.Analytics
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * HSDParentApplication as a phone starts it: the INTERNET permission granted at install, an activity
 * the manifest lacks refused (the permission screen and the chooser are the phone's), and Firebase
 * and Picasso started first, as their FirebaseInitProvider and PicassoProvider do (Robolectric creates
 * providers only when they are queried). Robolectric makes a new application for each test in one
 * process, so Segment's process-wide client registry is emptied first, as a new process would have
 * it. Named in robolectric.properties.
 */
class TestHsdApplication : HSDParentApplication() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        // With this on, an intent that no activity resolves is refused, which is why the system
        // screens are registered next and why tests register camera and photo apps themselves.
        shadowOf(this).checkActivities(true)
        // the phone's own screens: the permission screen (Activity.requestPermissions starts it) and the chooser
        listOf(Intent("android.content.pm.action.REQUEST_PERMISSIONS").setPackage("org.robolectric.permissioncontroller"), Intent(Intent.ACTION_CHOOSER)).forEach {
            // The chooser intent carries no package, so its entry falls back to the android
            // package.
            shadowOf(packageManager).addResolveInfoForIntent(it, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = it.`package` ?: "android"; name = "System" } })
        }
        FirebaseApp.initializeApp(this)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Both fields are static, so the null receiver reaches them; the singleton is nulled and
        // the instance list is emptied.
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        (Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        super.onCreate()
    }
}
