/*
 * Builds the sign-up page for the password, showing live indicators for minimum length, an
 * uppercase letter and a digit. A text watcher recomputes all three after every change from the
 * form model's checks and swaps each indicator's background between the two drawables held in
 * fields. A combined indicator is visible only when all three are met. Focusing an empty field
 * calls `ViewUtils.toggleKeyboard`. Validation uses the form model's separate `isPasswordValid`
 * check, not the three indicator checks.
 */
package com.teltanix.hsd_android_v2.signUp.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.databinding.FragmentSignupPasswordBinding
import app.location2.ViewUtils
import app.map.setVisible
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class PasswordFragment : BaseSignUpFragment() {
    private val binding: FragmentSignupPasswordBinding by viewBinding(ViewBindingFactory)

    //backgrounds of the requirement indicators when unmet and when met
    private var invalidBackgroundRes = R.drawable.circle_outline_grey_grey
    private var validBackgroundRes = R.drawable.ic_check_circle_theme

    private fun updateRequirementIndicators() {
        with(binding) {
            // With no form model the indicators keep whatever backgrounds they already had.
            val model = formModel ?: return
            val hasChars = model.hasMinLength(passwordText)
            val hasCaps = model.hasUppercase(passwordText)
            val hasNumber = model.hasDigit(passwordText)
            setIndicatorBackground(charsIndicator, hasChars)
            setIndicatorBackground(capsIndicator, hasCaps)
            setIndicatorBackground(numberIndicator, hasNumber)
            // For example, a password that passes the length and uppercase checks but has no digit
            // leaves the digit indicator on the unmet background and hides the combined indicator.
            setVisible(pwReqIndicatorAll, hasChars && hasCaps && hasNumber)
        }
    }

    private fun onFocusChange(view: View?, focused: Boolean) {
        // The text is trimmed, so a password of only spaces counts as empty here.
        if (focused && passwordText.trim().isEmpty())
            // If the fragment has no context the method returns without calling `toggleKeyboard`.
            ViewUtils.toggleKeyboard(context ?: return)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_signup_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            passwordSignUpEt.addTextChangedListener(object : TextWatcher {
                // Only afterTextChanged does any work, so the indicators are redrawn once per
                // edit.
                override fun afterTextChanged(editable: Editable?) = updateRequirementIndicators()
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            passwordSignUpEt.setOnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
        }
    }

    private fun setIndicatorBackground(indicator: View?, valid: Boolean) {
        // A null indicator view is skipped.
        indicator?.setBackgroundResource(if (valid) validBackgroundRes else invalidBackgroundRes)
    }

    override fun validate(): Boolean {
        val model = formModel ?: return false
        return model.isPasswordValid(passwordText)
    }

    override fun showValidationErrors() {
        // A null form model gives `null == false`, which is false, so no error is shown.
        if (formModel?.isPasswordValid(passwordText) == false) showError(R.string.weak_pw)
    }

    val passwordText: String
        get() = binding.passwordSignUpEt.text.toString()

    companion object {
        private object ViewBindingFactory : (View) -> FragmentSignupPasswordBinding {
            override fun invoke(view: View) = FragmentSignupPasswordBinding.bind(view)
        }
    }
}
