/*
 * Base for the sign-up pages, logging an analytics event when a page is selected and reporting
 * whether it is filled.
 */
package com.teltanix.hsd_android_v2.signUp.view

import ride.analytics.RideAnalytics
import com.teltanix.hsd_android_v2.form.BaseFormFragment
import signup.SignUpFormModel

abstract class BaseSignUpFragment : BaseFormFragment<SignUpFormModel>() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val activity = activity ?: return
        // The page position is 0-based, so position 0 is logged as "View Step 1".
        RideAnalytics.trackSignUpScreen(activity, "View Step ${position + 1}", null)
    }

    /**
     * @return 0 (if view is not filled) or 2 (if view is filled).
     */
    val stepIndex: Int
        get() {
            if (validate()) return 2
            return 0
        }

    companion object
}
