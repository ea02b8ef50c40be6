/*
 * Adapts FrontSeatChoiceBinding.bind to a function type so the fragment's viewBinding delegate can
 * take it.
 */
package com.teltanix.hsd_android_v2.galreNo.preferences

import android.view.View
import app.binding.FrontSeatChoiceBinding

internal object RiderFrontSeatViewBinder : (View) -> FrontSeatChoiceBinding {
    override fun invoke(p1: View): FrontSeatChoiceBinding {
        return FrontSeatChoiceBinding.bind(p1)
    }
}
