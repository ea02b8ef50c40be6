/*
 * Lets the user enter the SMS code sent to their phone and submit it for verification. The view
 * model's verified result either advances the shared flow or shows an error and clears the input,
 * while its loading state locks the input and the Next and resend buttons. The Next button stays
 * enabled only while the input holds text, rechecked on each text change and after data loads.
 * Analytics events are sent for the initial send, each resend, each success and each failure.
 */
package com.teltanix.hsd_android_v2.galreNo.smsVerification

import ride.analytics.RideAnalytics
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate
import app.binding.VerificationCodeBinding
import app.map.setVisible
import app.map.showKeyboard
import verifyphone.VerifyPhoneCodeViewModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class VerifyPhoneCodeFragment : BaseCareGiverInviteFragment<VerifyPhoneCodeViewModel>(R.layout.fragment_verify_phone_code) {

    private val bindingDelegate: FragmentViewBindingDelegate<VerificationCodeBinding> = viewBinding(
        VerifyPhoneCodeViewBinder
    )
    private val binding: VerificationCodeBinding by bindingDelegate

    override fun createViewModel(): VerifyPhoneCodeViewModel =
        ViewModelProvider(this)[VerifyPhoneCodeViewModel::class.java]

    /**
     * Each call sends a new code and shows the last four characters of the number, so
     * "+15551234567" gives "4567". A null phoneNumber stays null through takeLast and is passed to
     * getString as null.
     */
    override fun onDataChanged(def: Int) {
        super.onDataChanged(def)
        viewModel.resendSmsCode()
        val phoneNumber = flowViewModel.phoneNumber?.takeLast(4)
        binding.subHeader.text = getString(R.string.sms_code_sent, phoneNumber)
        updateSubmitEnabled()
        RideAnalytics.trackPhoneVerification(flowViewModel.phoneNumber, context)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getVerified().observe(this) {
            if (it) {
                binding.codeInputEt.showKeyboard()
                setErrorState(false)
                flowViewModel.goToNextStep()
                RideAnalytics.trackVerifiedPhone(context)
            } else {
                // Clearing the text triggers the TextWatcher, which disables Next until a new code
                // is typed.
                setErrorState(true)
                binding.codeInputEt.setText("")
                RideAnalytics.trackFailedVerifyPhone(context)
            }
        }

        viewModel.loading.observe(this) {
            setResendLoading(it)
            binding.codeInputEt.isEnabled = !it
            // Next comes back after loading only if a code is already entered.
            binding.nextButton.isEnabled = !it && binding.codeInputEt.text.isNotEmpty()
        }
    }

    private fun setErrorState(value: Boolean) {
        binding.errorMessage.setVisible(value)
        binding.codeInputEt.setBackgroundResource(
            if (value) R.drawable.error_background else R.drawable.solid_rectangle_rounded_grey_6
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nextButton.setOnClickListener {
            viewModel.verifySmsCode(binding.codeInputEt.text.toString())
        }

        // Clears any old code before requesting a new one, so Next stays disabled while the new
        // code arrives.
        binding.resendCodeButton.setOnClickListener { resetCodeInput() }
        binding.askLaterButton.setOnClickListener { requestResend() }

        binding.codeInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }
        })
    }

    private fun resetCodeInput() {
        binding.codeInputEt.setText("")
        viewModel.resendSmsCode()
        RideAnalytics.trackResendCode(context)
    }

    private fun updateSubmitEnabled() {
        binding.nextButton.isEnabled = binding.codeInputEt.text.isNotEmpty()
    }

    /**
     * Hands control to the flow's onAskLater without verifying.
     */
    private fun requestResend() {
        flowViewModel.onAskLater()
    }

    /**
     * Only the resend button is locked here; the input and Next are handled by the loading
     * observer.
     */
    private fun setResendLoading(loading: Boolean) {
        binding.resendCodeButton.isEnabled = !loading
        binding.progressBar.setVisible(loading)
    }
}
