/*
 * Collects the rider's secret code word as one step of the add/edit rider flow. Text typed into
 * the field is checked by this screen's own view model to enable the Next button, while the
 * accepted word is stored on the shared container view model. The container also supplies the word
 * restored when the screen opens, and the local view model echoes it back into the field through
 * its observed value.
 */
package com.teltanix.hsd_android_v2.addEditRider.codeWord

import app.binding.FragmentCodeWordBinding
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.base.BaseAddEditRiderFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.map.textOf
import ride.analytics.RideAnalytics

/**
 * Add/edit rider step for entering the rider's secret code word.
 */
class CodeWordFragment : BaseAddEditRiderFragment<CodeWordViewModel>(
    contentLayoutId = R.layout.fragment_code_word,
) {

    private val binding by viewBinding(FragmentCodeWordBinding::bind)

    /**
     * Stores the word on the container first and only then marks the container as saving.
     */
    private fun submitSecretWord() {
        with(binding) {
            containerViewModel.setSecretCodeWord(secretWordEt.textOf())
            containerViewModel.markSaving()
        }
    }

    private fun updateButtonState() {
        with(binding) {
            nextButton.isEnabled = viewModel.isCodeValid(secretWordEt.textOf())
        }
    }

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        RideAnalytics.trackNewRider(requireContext(), "Rider Secret Code")
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.secretCodeWord.observe(this@CodeWordFragment) { binding.secretWordEt.setText(it) }
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)

        // Listeners are attached before restoreCode, so a restored word set into the field also
        // runs updateButtonState.
        with(binding) {
            secretWordEt.doAfterTextChanged { updateButtonState() }
            nextButton.setOnClickListener { submitSecretWord() }
        }
        viewModel.restoreCode(containerViewModel.secretCodeWord)
    }

    override fun createViewModel(): CodeWordViewModel =
        ViewModelProvider(this).get(CodeWordViewModel::class.java)
}
