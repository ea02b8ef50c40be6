/*
 * A screen where the user types a code word and submits it through a CareGiverInviteViewModel.
 * Data changes from the view model refill the text field. Each edit re-checks whether the next
 * button can be enabled. While the view model reports loading, the progress indicator shows and
 * both the field and the button are disabled. On submit, the typed text is stored in the view
 * model before its submitCodeWord is called.
 */
package com.teltanix.hsd_android_v2.galreNo.codeWord

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment
import app.binding.FragmentRiderCodeWordBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import app.map.setVisible
import app.map.textOf

import caregiverinvite.CareGiverInviteViewModel

class RiderCodeWordFragment : BaseCareGiverInviteFragment<CareGiverInviteViewModel>(R.layout.fragment_rider_code_word) {

    private val binding by viewBinding(FragmentRiderCodeWordBinding::bind)

    override fun createViewModel(): CareGiverInviteViewModel = ViewModelProvider(this).get(CareGiverInviteViewModel::class.java)

    override fun onDataChanged(newDataFlags: Int) {
        super.onDataChanged(newDataFlags)
        // Replaces whatever is typed with the view model's code word, turning null into an empty
        // string, so any unsaved input in the field is lost on every data change.
        binding.codeWordEt.setText(flowViewModel.getCodeWord().orEmpty())
        // Re-checks the button after the field is overwritten, so its state matches the new text.
        refreshSubmitState()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is tied to this fragment's lifecycle, and each emission switches the whole
        // input between its loading and idle states.
        flowViewModel.loadingState().observe(this) { setLoadingState(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            contactSupportButton.text = contactSupportText()
            contactSupportButton.setOnClickListener(::onHelpClicked)
            nextButton.setOnClickListener(::onSubmitClicked)
            // Runs refreshSubmitState after every edit, including the setText in onDataChanged, so
            // the button always follows the current text.
            codeWordEt.addTextChangedListener(
                object : TextWatcher {

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) = refreshSubmitState()
                }
            )
        }
    }

    private fun onHelpClicked(view: View) = emailSupport()

    private fun onSubmitClicked(view: View) = submitCodeWord()

    private fun submitCodeWord() {
        // The view model is given the current text first, so the following submitCodeWord acts on
        // what is typed now rather than on an older value.
        flowViewModel.setCodeWord(binding.codeWordEt.textOf())
        flowViewModel.submitCodeWord()
    }

    // The next button stays disabled while the code word is blank
    private fun refreshSubmitState() {
        val inputCodeWord = binding.codeWordEt.textOf()
        // For example, "   " leaves the button disabled, while " a" enables it.
        binding.nextButton.isEnabled = !inputCodeWord.isBlank()
    }

    private fun setLoadingState(isLoading: Boolean) {
        with(binding) {
            progressIndicator.setVisible(isLoading)
            nextButton.isEnabled = !isLoading
            codeWordEt.isEnabled = !isLoading
        }
    }
}
