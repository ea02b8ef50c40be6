/*
 * Screen shown while storage read access is denied. Its button sends the user to the app's
 * settings, and each time the screen returns to the foreground it checks the permission again,
 * clearing the stored denial and closing with RESULT_OK once access is granted.
 */
package com.teltanix.hsd_android_v2.permission

import android.Manifest
import android.app.Activity
import android.os.Bundle
import app.binding.StoragePermissionBinding
import app.core.AppPreferenceStore
import us.cylevik.common.activity.BaseHsdActivity
import us.cylevik.common.view.ButtonWithProgressView
import app.location2.Fonts
import app.location2.PermissionUtils
import utils.applyTypeface

class StoragePermissionDeniedActivity : BaseHsdActivity(),ButtonWithProgressView.ButtonClickListener {

    /**
     * Inflated on first use in onCreate; NONE skips locking because only the main thread reads it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        StoragePermissionBinding.inflate(layoutInflater)
    }

    override fun onProgressButtonClick(view: ButtonWithProgressView) {
        PermissionUtils.openAppSettings(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding) {
            val regular = Fonts.getProximaRegular(applicationContext)
            applyTypeface(regular, storagePermissionHeaderTextView, storagePermissionDescriptionTextView)
            storagePermissionButton.setListener(this@StoragePermissionDeniedActivity)
        }
    }

    /**
     * The check runs in onStart rather than onCreate so it repeats when the user comes back from
     * the settings screen.
     */
    override fun onStart() {
        super.onStart()
        // Close as soon as the permission has been granted
        if (PermissionUtils.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            AppPreferenceStore.setPermissionDenied(Manifest.permission_group.STORAGE, false, this)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
