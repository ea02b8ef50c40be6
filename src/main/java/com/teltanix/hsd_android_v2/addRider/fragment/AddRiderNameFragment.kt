/*
 * Reuses the first/last name page for adding a rider, changing only how an error is shown and
 * logging the screen view when the page is selected.
 */
package com.teltanix.hsd_android_v2.addRider.fragment

import analytics.ToastUtils
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.signUp.view.FirstLastNameFragment
import dialogs.InfoDialogBuilder

class AddRiderNameFragment : FirstLastNameFragment() {

    override fun showError(messageRes: Int) {
        // No dialog is shown while the fragment has no activity.
        lifecycleActivity?.let {
            InfoDialogBuilder(it)
                    .setDefaults()
                    .setMessage(R.string.rider_info_incomplete, messageRes)
                    .show()
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        ToastUtils.logScreenView(lifecycleActivity, "Rider Name")
    }
}
