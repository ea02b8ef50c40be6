/*
 * Adapts RelationshipConfirmedBinding.bind to a function type so the fragment's viewBinding
 * delegate can create the binding.
 */
package com.teltanix.hsd_android_v2.galreNo.relationshipConfirmed

import android.view.View
import databinding.RelationshipConfirmedBinding

internal object RelationshipConfirmedViewBinder : (View) -> RelationshipConfirmedBinding {
    override fun invoke(p1: View): RelationshipConfirmedBinding = RelationshipConfirmedBinding.bind(p1)
}
