/*
 * Builds the sign-up page that takes an email address and a phone number. A watcher formats the
 * phone number as it is typed, and `phoneDigits` strips that formatting back out before any check.
 * Focus changes on either input pass the matching label and input to `applyValidationStyle`.
 * `validate` needs both values valid under the form model, while `showValidationErrors` reports
 * only the first problem it finds.
 */
package com.teltanix.hsd_android_v2.signUp.view

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.databinding.FragmentSignupEmailPhoneBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class EmailPhoneFragment : BaseSignUpFragment() {
    private val binding: FragmentSignupEmailPhoneBinding by viewBinding(ViewBindingFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_signup_email_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            // The watcher changes the shown text, which is why validation uses `phoneDigits` and
            // not the raw text.
            phoneInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())
            emailInput.setOnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
            phoneInput.setOnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
        }
    }

    private fun onFocusChange(view: View?, hasFocus: Boolean) {
        binding.apply {
            // Views with any other id are ignored.
            when (view?.id) {
                R.id.emailSignUpEt ->
                    applyValidationStyle(hasFocus, binding.emailLabel, binding.emailInput)
                R.id.phoneNumberSignUpEt ->
                    applyValidationStyle(hasFocus, binding.phoneLabel, binding.phoneInput)
            }
        }
    }

    override fun validate(): Boolean {
        // With no form model the page can't pass.
        val model = formModel ?: return false
        return model.isEmailValid(email) && model.isPhoneValid(phoneDigits)
    }

    override fun showValidationErrors() {
        binding.apply {
            val model = formModel ?: return
            when {
                // When either required check fails, nothing more is shown here, so format errors
                // for email and then phone are reported only after both required checks pass.
                !model.isEmailRequiredValid(email, activity) || !model.isPhoneRequiredValid(phoneDigits, activity) -> return
                !model.isEmailValid(email) -> showError(R.string.invalid_email)
                !model.isPhoneValid(phoneDigits) -> {
                    // The first call only moves focus to the phone field, and the error is shown
                    // only if that field already has focus.
                    if (!phoneInput.hasFocus()) phoneInput.requestFocus()
                    else showError(R.string.invalid_phone_num)
                }
            }
        }
    }

    val email: String
        get() = binding.emailInput.text.toString().trim()

    /**
     * Every non-digit is removed, so "(555) 123-4567" becomes "5551234567".
     */
    val phoneDigits: String
        get() = binding.phoneInput.text.toString().replace("[\\D]".toRegex(), "")

    companion object {
        private object ViewBindingFactory : (View) -> FragmentSignupEmailPhoneBinding {
            override fun invoke(view: View) = FragmentSignupEmailPhoneBinding.bind(view)
        }
    }
}
