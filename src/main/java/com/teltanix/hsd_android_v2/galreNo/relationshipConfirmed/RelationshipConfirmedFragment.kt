/*
 * Shows that the relationship with the rider is confirmed, naming the rider from flowViewModel,
 * and offers a support email button. Done only advances the shared flow with goToNextStep.
 */
package com.teltanix.hsd_android_v2.galreNo.relationshipConfirmed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate
import databinding.RelationshipConfirmedBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import caregiverinvite.CareGiverInviteViewModel

class RelationshipConfirmedFragment :
        BaseCareGiverInviteFragment<CareGiverInviteViewModel>(R.layout.fragment_relationship_confirmed) {
    private val bindingDelegate: FragmentViewBindingDelegate<RelationshipConfirmedBinding> = viewBinding(RelationshipConfirmedViewBinder)
    private val binding: RelationshipConfirmedBinding by bindingDelegate

    /**
     * ViewModelProvider(this) scopes this view model to this fragment, so its state is not shared
     * with other steps; shared data such as riderName comes from flowViewModel.
     */
    override fun createViewModel(): CareGiverInviteViewModel = ViewModelProvider(this)[CareGiverInviteViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val riderName = flowViewModel.riderName
        binding.relationshipText.text = getString(R.string.relationship_with_name_confirmed, riderName)
        binding.doneButton.setOnClickListener { completeConfirmation() }

        binding.contactSupportButton.text = contactSupportText()
        binding.contactSupportButton.setOnClickListener {
            emailSupport()
        }
    }

    /**
     * Nothing is recorded before advancing, unlike the front-seat step, which stores its answer
     * first.
     */
    private fun completeConfirmation() {
        flowViewModel.goToNextStep()
    }
}
