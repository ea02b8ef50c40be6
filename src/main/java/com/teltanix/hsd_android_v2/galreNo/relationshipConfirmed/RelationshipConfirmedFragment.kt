package com.teltanix.hsd_android_v2.galreNo.relationshipConfirmed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate
import databinding.RelationshipConfirmedBinding
import viewbinding.viewBindings
import viewmodel.MapOverlays

class RelationshipConfirmedFragment :
        BaseCareGiverInviteFragment<MapOverlays>(R.layout.fragment_relationship_confirmed) {
    private val bindingDelegate: FragmentViewBindingDelegate<RelationshipConfirmedBinding> = viewBindings(RelationshipConfirmedViewBinder)
    private val binding: RelationshipConfirmedBinding by bindingDelegate

    /**
     * No screen-specific logic is needed here, so the plain MapOverlays type serves as this
     * fragment's view model.
     */
    override fun createViewModel(): MapOverlays = ViewModelProvider(this)[MapOverlays::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val riderName = flowViewModel.riderName
        // The rider name comes from the shared flow view model, so the text reflects whoever the
        // invitation is for.
        binding.relationshipText.text = getString(R.string.relationship_with_name_confirmed, riderName)
        binding.doneButton.setOnClickListener { completeConfirmation() }

        binding.contactSupportButton.text = supportButtonText()
        binding.contactSupportButton.setOnClickListener {
            emailSupport()
        }
    }

    /**
     * Confirmation records nothing; it only advances the shared flow.
     */
    private fun completeConfirmation() {
        flowViewModel.goToNextStep()
    }
}
