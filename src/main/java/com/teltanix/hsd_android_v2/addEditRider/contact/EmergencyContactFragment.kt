/*
 * Shows one contact's three fields. They are seeded from the container view model at this step's
 * index and written back there whenever the step's own view model emits next, save or done. The
 * action button is re-evaluated on every edit and every loading change, from the field texts and
 * the container's busy flag. Each time this step becomes current, the container's last-index check
 * and contact count decide whether the button reads Save and whether add-another shows.
 */
package com.teltanix.hsd_android_v2.addEditRider.contact

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.actionbar.ActionButtonType
import app.binding.EmergencyContactBinding
import app.map.textOf
import com.teltanix.hsd_android_v2.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ride.analytics.RideAnalytics

/**
 * One emergency-contact step of the add/edit rider wizard. The contact it edits is the wizard's
 * contact at its "emergency_contact_index" argument; the last contact step saves the rider, and
 * "add another" adds one more contact step.
 */
@AndroidEntryPoint
class EmergencyContactFragment : Hilt_EmergencyContactFragment<EmergencyContactViewModel>(R.layout.fragment_add_rider_emergency_contact) {
    private val binding by viewBinding(EmergencyContactBinding::bind)

    /**
     * Missing arguments or a missing key both give 0, the first contact.
     */
    private val contactIndex: Int get() = arguments?.getInt("emergency_contact_index") ?: 0

    override fun createViewModel(): EmergencyContactViewModel = ViewModelProvider(this)[EmergencyContactViewModel::class.java]

    private fun updateButtons() = with(binding) {
        // The result comes from the three current texts plus the container's busy flag.
        actionButton.isEnabled = viewModel.areAllFilled(ecFirstName.textOf(), ecLastName.textOf(), phoneNumberEt.textOf(), containerViewModel.isBusy)
        // The spinner shows exactly while the container is busy.
        progressBar.isVisible = containerViewModel.isBusy
    }

    /** Puts what was entered into the wizard's contact at this step's index. */
    private fun keepContact() = with(binding) {
        containerViewModel.saveEmergencyContact(ecFirstName.textOf(), ecLastName.textOf(), phoneNumberEt.textOf(), contactIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Formats the number as it is typed, following the device locale.
            phoneNumberEt.addTextChangedListener(PhoneNumberFormattingTextWatcher())
            // Any edit to any of the three fields re-evaluates the button.
            listOf(ecFirstName, ecLastName, phoneNumberEt).forEach { it.doAfterTextChanged { updateButtons() } }
            // Both buttons pass the raw texts to the step view model; what follows arrives as its
            // next, save and done events observed below.
            actionButton.setOnClickListener { viewModel.submitContact(ecFirstName.textOf(), ecLastName.textOf(), phoneNumberEt.textOf()) }
            addAnotherEcButton.setOnClickListener { viewModel.validateFields(ecFirstName.textOf(), ecLastName.textOf(), phoneNumberEt.textOf()) }
        }
        // The contact reaches the fields through viewModel.contact, whose observer writes the
        // three texts.
        viewModel.setContact(containerViewModel.getEmergencyContact(contactIndex))
        // Runs once directly so the button state is right before any edit.
        updateButtons()
    }

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        // Screen names are 1-based: index 0 is tracked as "Rider Emergency Contact 1".
        RideAnalytics.trackNewRider(activity, "Rider Emergency Contact ${contactIndex + 1}")
        // Whether the step is last is judged from the index passed in.
        viewModel.showScreen(containerViewModel.isLastIndex(index), containerViewModel.emergencyContactCount)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.contact.observe(this) {
            // setText fires the after-change listeners, so each field set here also reruns
            // updateButtons.
            binding.ecFirstName.setText(it.firstName)
            binding.ecLastName.setText(it.lastName)
            binding.phoneNumberEt.setText(it.phoneNumber)
        }
        viewModel.screen.observe(this) {
            // SAVE shows the save label; every other type shows next.
            binding.actionButton.setText(if (it.actionButtonType == ActionButtonType.SAVE) R.string.save else R.string.next)
            binding.addAnotherEcButton.isVisible = it.showSecondaryButton
        }
        viewModel.next.observe(this) {
            // The entry is stored before the container changes state, so whatever reacts to
            // markSaving reads the current texts.
            keepContact()
            containerViewModel.markSaving()
        }
        viewModel.save.observe(this) {
            keepContact()
            // Stores this contact, then saves the whole rider.
            containerViewModel.saveRiderData()
        }
        viewModel.done.observe(this) {
            keepContact()
            // Stores this contact, then asks the container for a further contact step and marks it
            // as saving.
            containerViewModel.showEmergencyContactStep()
            containerViewModel.markSaving()
        }
        // Loading changes re-evaluate the button and the spinner.
        containerViewModel.loading.observe(this) { updateButtons() }
    }
}
