/*
 * Wraps FragmentRiderPhotoBinding.bind as a function object so the viewBinding delegate can build
 * the binding.
 */
package com.teltanix.hsd_android_v2.addEditRider.photo

import android.view.View
import app.binding.FragmentRiderPhotoBinding

internal object BindingFunction : (View) -> FragmentRiderPhotoBinding {
    override fun invoke(view: View): FragmentRiderPhotoBinding = FragmentRiderPhotoBinding.bind(view)
}
