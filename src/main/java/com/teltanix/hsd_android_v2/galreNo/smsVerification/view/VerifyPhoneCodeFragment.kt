/*
 * Drives an SMS code entry screen. The typed code goes to the view model's verifyCode, and its
 * isSuccess result either fades the input and tells the invite listener the code is verified, or
 * shows error styling and clears the input. The resend and back buttons ask the listener for a new
 * code. While showResendCodeProgress is true, the progress bar shows and the input, the resend
 * button and next are locked. setupInfoText restarts the view model timer and shows the last four
 * digits of the phone number.
 */
package com.teltanix.hsd_android_v2.galreNo.smsVerification.view

import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import bindingdelegate.viewBinding
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment
import app.binding.VerificationCodeBinding as VerifyPhoneCodeBinding
import extensions.enable
import extensions.fade
import extensions.visible
import utils.ToastUtils
import verification.VerifyPhoneCodeViewModel

class VerifyPhoneCodeFragment : BaseCareGiverInviteFragment<VerifyPhoneCodeViewModel>(R.layout.fragment_verify_phone_code) {

    private val binding by viewBinding(VerifyPhoneCodeBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_verify_phone_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            super.onViewCreated(view, savedInstanceState)
            // Sends the text exactly as typed. The text watcher below keeps this button disabled
            // while the field is empty.
            nextButton.setOnClickListener { viewModel.verifyCode(codeInputEt.text.toString()) }
            resendCodeButton.setOnClickListener {
                resendVerificationCode()
                resetCodeInput()
            }
            // The back button requests a new code from the host; the resend button also requests
            // one, then clears input and restarts the timer.
            backButton.setOnClickListener{ resendVerificationCode() }
            codeInputEt.addTextChangedListener(
                object : TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    // Re-evaluates the next button after every edit, including programmatic
                    // setText calls.
                    override fun afterTextChanged(s: Editable?) {
                        refreshNextButton()
                    }
                }
            )
        }
    }

    override fun observeState() {
        super.observeState()

        viewModel.isSuccess.observe(this) { success ->
            if(success){
                binding.codeInputEt.fade()
                setErrorVisible(false)
                careGiverInviteListener?.onCodeVerified()
                ToastUtils.show_CODE_X_VERIFIED(context)
            } else{
                setErrorVisible(true)
                binding.codeInputEt.setText("")
                ToastUtils.show_CODE_X_INCORRECT(context)
            }
        }

        viewModel.showResendCodeProgress.observe(this) { inProgress ->
            applyLoadingState(inProgress)
            binding.codeInputEt.apply {
                isEnabled = !inProgress
                // Next stays disabled during a resend even when the field holds text. When
                // inProgress becomes false, "1234" enables it again but an empty field does not.
                binding.nextButton.isEnabled = !inProgress && text.length > 0
            }
        }

    }

    override fun createViewModel(): VerifyPhoneCodeViewModel {
        return ViewModelProvider(this).get(VerifyPhoneCodeViewModel::class.java)
    }

    override fun setupInfoText(idx: Int) {
        binding.apply {
            super.setupInfoText(idx)
            // Restarts the countdown every time the info text is set up.
            viewModel.resetTimer()
            subHeader.text = getString(
                R.string.sms_code_sent,
                careGiverInviteListener?.getPhone()?.takeLast(4)
            )
        }
        ToastUtils.show_CODE_X_SENT_TO_Y(careGiverInviteListener?.getPhone(), context)
    }

    private fun applyLoadingState(isLoading: Boolean) {
        // The resend button is disabled while loading is true, the same state that shows the
        // progress bar.
        binding.resendCodeButton.enable(!isLoading)
        binding.progressBar.visible(isLoading)
    }

    private fun resendVerificationCode() { careGiverInviteListener?.requestVerificationCode() }

    private fun resetCodeInput(){
        // Clearing the text fires afterTextChanged, which disables the next button.
        binding.codeInputEt.setText("")
        viewModel.resetTimer()
        ToastUtils.show_CODE_RESENT(context)
    }

    private fun refreshNextButton(){ binding.nextButton.isEnabled = binding.codeInputEt.text.isNotEmpty() }

    /**
     * Shows or hides the error message and input background for an incorrect code entry.
     */
    private fun setErrorVisible(isVisible: Boolean){
        binding.apply {
            errorMessage.visible(isVisible)
            // The grey background restores the normal look when the error is hidden.
            codeInputEt.setBackgroundResource(
                if(isVisible) R.drawable.error_background
                else R.drawable.solid_rectangle_rounded_grey_6
            )
        }
    }

}
