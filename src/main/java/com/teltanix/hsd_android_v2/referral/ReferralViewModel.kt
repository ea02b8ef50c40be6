/*
 * Exposes the signed-in user's referral code, trimmed and uppercased, to the referral screen.
 */
package com.teltanix.hsd_android_v2.referral

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel
import storage.Preferences

class ReferralViewModel(
        application: Application,
        private val prefs: Preferences
) : BaseViewModel(application) {

    private val mutableReferralCode = MutableLiveData<String>()
    val referralCode: LiveData<String> = mutableReferralCode

    /**
     * Recomputed from preferences on every read, so it can differ from referralCode, which
     * captures it once.
     */
    val normalizedReferralCode
        get() = prefs.user?.referralCode.orEmpty().trim().uppercase()

    init {
        mutableReferralCode.value = normalizedReferralCode
    }

}
