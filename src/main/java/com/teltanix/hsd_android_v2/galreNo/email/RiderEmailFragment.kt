/*
 * Collects an optional rider email, checks it as the user types, and sends it through
 * RiderEmailViewModel together with the rider uuid held by the flow view model. The view model
 * reports back through three LiveData streams. loading locks the inputs, state switches the hint
 * between an error and the optional prompt, and email fires only after a successful update. When
 * email fires, the fragment saves the address in the flow and moves to the next step. Skip moves
 * on without saving anything.
 */
package com.teltanix.hsd_android_v2.galreNo.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentRiderEmailBinding
import app.caregiver.InvitationEvent
import app.map.lazyColor
import app.map.setVisible
import app.map.textOf
import com.teltanix.hsd_android_v2.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

@AndroidEntryPoint
class RiderEmailFragment : Hilt_RiderEmailFragment<RiderEmailViewModel>(R.layout.fragment_rider_email) {

    private val binding by viewBinding(FragmentRiderEmailBinding::bind)

    private val redColor by lazyColor(R.color.red_persimmon)
    private val greyColor by lazyColor(R.color.grey_dove)

    /**
     * Message shows its error text in red and gives the field a red outline. Dismiss brings back
     * the grey optional hint and the normal outline. Any other event leaves the view as it is.
     */
    private fun applyState(state: InvitationEvent) = with(binding) {
        when (state) {
            is InvitationEvent.Message -> {
                numberDescription.setText(state.message)
                numberDescription.setTextColor(redColor)
                emailEt.setBackgroundResource(R.drawable.rectangle_rounded_red_persimmon_white_10)
            }
            is InvitationEvent.Dismiss -> {
                numberDescription.setText(R.string.optional)
                numberDescription.setTextColor(greyColor)
                emailEt.setBackgroundResource(R.drawable.rectangle_rounded_geyser_grey_light_white_10)
            }
            else -> {
                // no op
            }
        }
    }

    private fun submitEmail() {
        binding.emailEt.clearFocus()
        // The raw text is passed as typed, and the view model trims it before it checks or sends
        // it.
        viewModel.updateRiderEmail(binding.emailEt.textOf(), flowViewModel.riderUuid())
    }

    private fun updateSubmitButton() {
        binding.confirmButton.isEnabled = viewModel.isValidEmail(binding.emailEt.textOf())
    }

    /**
     * Every input is disabled while the request runs, so the email can't be edited or sent twice
     * and skip can't advance mid-request.
     */
    private fun setLoading(loading: Boolean) = with(binding) {
        progressIndicator.setVisible(loading)
        emailEt.isEnabled = !loading
        confirmButton.isEnabled = !loading
        skipButton.isEnabled = !loading
    }

    override fun onDataChanged(index: Int) {
        super.onDataChanged(index)

        // A null saved email becomes an empty field. The explicit check that follows then disables
        // confirm, because blank input fails isValidEmail.
        binding.emailEt.setText(flowViewModel.riderEmail() ?: "")
        updateSubmitButton()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The fragment is the lifecycle owner, so updates are only delivered while it is active.
        viewModel.loading.observe(this, ::setLoading)
        viewModel.state.observe(this, ::applyState)
        // This fires only after the repository call succeeds, and it carries the trimmed address
        // that is saved before the flow advances.
        viewModel.email.observe(this) {
            flowViewModel.saveRiderEmail(it)
            flowViewModel.goToNextStep()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contactSupportButton.text = contactSupportText()
        binding.contactSupportButton.setOnClickListener { emailSupport() }
        binding.confirmButton.setOnClickListener { submitEmail() }
        // Skipping bypasses validation and leaves any previously saved email in the flow
        // unchanged.
        binding.skipButton.setOnClickListener { flowViewModel.goToNextStep() }
        binding.faqButton.setOnClickListener { viewModel.showFaq() }
        binding.emailEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no op
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no op
            }
            // Validity is checked again after every edit, so confirm is only enabled while the
            // text matches the email pattern.
            override fun afterTextChanged(editable: Editable?) {
                updateSubmitButton()
            }
        })
    }

    override fun createViewModel(): RiderEmailViewModel {
        return ViewModelProvider(this)[RiderEmailViewModel::class.java]
    }
}
