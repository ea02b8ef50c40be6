/*
 * Shows the rider secret code word page. validateForm shows an error message when the trimmed word
 * fails the validator's check. isFormValid returns that same check as a boolean, or false when no
 * validator is set. Both read secretCodeWord, which trims the field's text on every access.
 */
package com.teltanix.hsd_android_v2.addRider.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltanix.hsd_android_v2.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import d7.ToastUtils
import app.binding.SecretCodeBinding as SecretCodeWordBinding

class SecretCodeWordFragment : BaseAddRiderFragment() {

    private val binding by viewBinding(SecretCodeWordBinding::bind)

    /**
     * Shows a fixed label; the position is not used.
     */
    override fun onPageSelected(position: Int) {
        ToastUtils.show(lifecycleActivity, "Rider Secret Code")
    }

    /*
     * Validates secret code word input
     */
    override fun validateForm() {
        val formValidator = formValidator ?: return

        // Only one check applies here, with no separate safety check before it.
        if (!formValidator.isSecretCodeValid(secretCodeWord)) {
            showError(R.string.secret_code_word_error_msg)
        }
    }

    override fun isFormValid(): Boolean {
        val formValidator = formValidator ?: return false
        return formValidator.isSecretCodeValid(secretCodeWord)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_add_rider_secret_word, container, false)

    /**
     * Returns the trimmed secret code word as string.
     */
    val secretCodeWord get() = binding.secretWordEt.text.toString().trim()

    /**
     * The word is stored untrimmed; trimming happens when it is read.
     */
    fun setSecretCodeWord(secretCodeWord: String) {
        binding.secretWordEt.setText(secretCodeWord)
    }
}
