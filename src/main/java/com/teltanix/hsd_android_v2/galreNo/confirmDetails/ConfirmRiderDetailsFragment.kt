/*
 * Shows the rider's first name, last name and birthday from the shared flow view model so the
 * caregiver can confirm them. It also offers buttons to contact support, open the FAQ through this
 * fragment's own view model, or move the flow forward. onDataChanged refills the labels every time
 * the flow data changes, while onViewCreated wires the buttons once.
 */
package com.teltanix.hsd_android_v2.galreNo.confirmDetails

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import databinding.FragmentConfirmRiderDetailsBinding
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import caregiverinvite.CareGiverInviteViewModel

class ConfirmRiderDetailsFragment :
    BaseCareGiverInviteFragment<CareGiverInviteViewModel>(R.layout.fragment_confirm_rider_details) {

    private val binding by viewBinding(FragmentConfirmRiderDetailsBinding::bind)

    override fun onDataChanged(index: Int) {
        super.onDataChanged(index)

        val fullName = flowViewModel.fullName()
        val firstName = flowViewModel.firstName()
        val lastName = flowViewModel.lastName()
        // A missing birthday shows the localized unknown text, while the name values are shown
        // exactly as the flow returns them.
        val birthday = flowViewModel.birthday() ?: getString(R.string.unknown)

        binding.headerView.text = getString(R.string.confirm_name_info, fullName)
        binding.firstNameValueView.text = firstName
        binding.lastNameValueView.text = lastName
        binding.birthdayValueView.text = birthday
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contactSupportButton.text = contactSupportText(getString(R.string.anything_incorrect))
        binding.contactSupportButton.setOnClickListener { emailSupport() }

        binding.confirmFaqButton.setOnClickListener { viewModel.showFaq() }

        binding.confirmButton.setOnClickListener { flowViewModel.goToNextStep() }
    }

    override fun createViewModel(): CareGiverInviteViewModel {
        // The provider is scoped to this fragment, so it returns the same instance across
        // configuration changes for as long as the fragment lives.
        return ViewModelProvider(this)[CareGiverInviteViewModel::class.java]
    }
}
