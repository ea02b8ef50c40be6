/*
 * Lets the user enter the rider's mobile number, keeps the confirm button enabled only for a valid
 * number, and either saves it through the view model or skips ahead. The flow view model supplies
 * the rider's name, stored phone and uuid, and after a successful save it receives the number and
 * moves on. The screen's view model reports its busy state and messages through LiveData that is
 * observed here.
 */
package com.teltanix.hsd_android_v2.galreNo.phoneNumber

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.binding.ContactSupportBinding
import app.caregiver.InvitationEvent
import app.map.setVisible
import app.map.textOf
import com.teltanix.hsd_android_v2.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint

/** The caregiver flow's rider-phone step: the rider's own mobile number, saved on the rider, or skipped. */
@AndroidEntryPoint
class RiderPhoneNumberFragment : Hilt_RiderPhoneNumberFragment<RiderPhoneNumberViewModel>(R.layout.fragment_rider_phone_number) {
    /**
     * Bound from the fragment's view, so it is usable only between view creation and view
     * destruction.
     */
    private val binding by viewBinding(ContactSupportBinding::bind)

    private fun updateSubmitButton() {
        // Runs after every edit and when data loads; the loading observer applies the same test
        // and also requires that no save is running.
        binding.confirmButton.isEnabled = viewModel.isValidPhone(binding.phoneNumberEt.textOf())
    }

    override fun onDataChanged(inviteId: Int) {
        super.onDataChanged(inviteId)
        // Prefills the rider's stored phone, or an empty field when there is none, then
        // re-evaluates the button for that text.
        binding.phoneNumberEt.setText(flowViewModel.riderPhone().orEmpty())
        updateSubmitButton()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.loading.observe(this) { loading ->
            binding.progressIndicator.setVisible(loading)
            binding.phoneNumberEt.isEnabled = !loading
            binding.skipButton.isEnabled = !loading
            // While a save runs, everything is locked; once it ends, confirm comes back only if
            // the current text still passes isValidPhone.
            binding.confirmButton.isEnabled = !loading && viewModel.isValidPhone(binding.phoneNumberEt.textOf())
        }
        viewModel.state.observe(this) { state ->
            binding.numberDescription.text = (state as? InvitationEvent.Message)?.message ?: getString(R.string.optional)
        }
        // Emitted only after the server accepted the number, so the flow stores exactly the digits
        // that were saved and then advances.
        viewModel.phone.observe(this) {
            flowViewModel.saveRiderPhone(it)
            flowViewModel.goToNextStep()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.text = getString(R.string.rider_phone_header, flowViewModel.riderName)
        // The formatting watcher inserts separators as the user types, which is why validity is
        // judged on the count of digits rather than on the raw text.
        binding.phoneNumberEt.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.phoneNumberEt.doAfterTextChanged { updateSubmitButton() }
        binding.contactSupportButton.text = contactSupportText()
        binding.contactSupportButton.setOnClickListener { emailSupport() }
        // A null rider uuid is passed through, and the view model then shows its missing-uuid
        // message instead of saving.
        binding.confirmButton.setOnClickListener { viewModel.updateRiderPhone(binding.phoneNumberEt.textOf(), flowViewModel.riderUuid()) }
        // Skip advances without saving and leaves the stored phone as it was.
        binding.skipButton.setOnClickListener { flowViewModel.goToNextStep() }
        binding.faqButton.setOnClickListener { viewModel.showFaq() }
    }

    override fun createViewModel(): RiderPhoneNumberViewModel = ViewModelProvider(this)[RiderPhoneNumberViewModel::class.java]
}
