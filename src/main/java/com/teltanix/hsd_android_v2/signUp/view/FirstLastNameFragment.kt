/*
 * Builds the sign-up page for first and last name, and the class is open to subclassing. Focus
 * changes on either input pass the matching label and input to `applyValidationStyle`. `validate`
 * needs both names valid under the form model. `showValidationErrors` stays silent until both
 * names pass `isNameFilled`, then reports the first name before the last name.
 */
package com.teltanix.hsd_android_v2.signUp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.databinding.FragmentSignupFirstLastNameBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

open class FirstLastNameFragment : BaseSignUpFragment() {
    private val binding: FragmentSignupFirstLastNameBinding by viewBinding(ViewBindingFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_signup_first_last_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            firstNameInput.setOnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
            lastNameInput.setOnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
        }
    }

    /**
     * Views whose id matches neither name field are ignored.
     */
    private fun onFocusChange(view: View?, hasFocus: Boolean) {
        binding.apply {
            when (view?.id) {
                R.id.firstNameSignUpEt ->
                    applyValidationStyle(hasFocus, binding.firstNameLabel, binding.firstNameInput)
                R.id.lastNameSignUpEt ->
                    applyValidationStyle(hasFocus, binding.lastNameLabel, binding.lastNameInput)
            }
        }
    }

    override fun validate(): Boolean {
        // Without a form model the page always fails validation.
        val model = formModel ?: return false
        return model.isFirstNameValid(firstName) && model.isLastNameValid(lastName)
    }

    override fun showValidationErrors() {
        binding.apply {
            val model = formModel ?: return
            when {
                // If either name fails `isNameFilled`, the method returns here before any name
                // error is shown.
                !model.isNameFilled(firstName, activity) || !model.isNameFilled(lastName, activity) -> return
                !model.isFirstNameValid(firstName) -> showError(R.string.missing_first_name)
                !model.isLastNameValid(lastName) -> {
                    // The first pass only focuses the last-name field, and the error appears only
                    // when it already has focus.
                    if (!lastNameInput.hasFocus()) lastNameInput.requestFocus()
                    else showError(R.string.missing_last_name)
                }
            }
        }
    }

    /**
     * Both names are read as typed, untrimmed, unlike the email on the email and phone page.
     */
    val firstName: String
        get() = binding.firstNameInput.text.toString()
    val lastName: String
        get() = binding.lastNameInput.text.toString()

    companion object {
        private object ViewBindingFactory : (View) -> FragmentSignupFirstLastNameBinding {
            override fun invoke(view: View) = FragmentSignupFirstLastNameBinding.bind(view)
        }
    }
}
