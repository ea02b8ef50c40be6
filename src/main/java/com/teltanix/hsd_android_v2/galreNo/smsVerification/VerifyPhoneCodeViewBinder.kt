/*
 * Adapts VerificationCodeBinding.bind to a function type for the verify-phone fragment's
 * viewBinding delegate.
 */
package com.teltanix.hsd_android_v2.galreNo.smsVerification

import android.view.View
import app.binding.VerificationCodeBinding

internal object VerifyPhoneCodeViewBinder : (View) -> VerificationCodeBinding {
    override fun invoke(p1: View): VerificationCodeBinding = VerificationCodeBinding.bind(p1)
}
