/*
 * Reads the satisfaction record and lock flag from the arguments and gets a KusCsatChatViewModel
 * scoped to this sheet. Its question rows are listed through text and radio item views that report
 * edits back to that view model. Submitting waits for the view model's one-shot result: success
 * closes the sheet, and failure re-enables submit and shows a snackbar.
 */
package com.dranebex.ui.ui.chat.csat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.ui.KusUiServiceLocator
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusBottomsheetCsatResponseBinding
import com.dranebex.ui.model.KusEventObserver
import com.dranebex.ui.ui.chat.csat.itemview.KusCsatRadioQuestionItemView
import com.dranebex.ui.ui.chat.csat.itemview.KusCsatTextQuestionItemView
import com.dranebex.ui.utils.extensions.showSnackbar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The satisfaction form's follow-up questions ("csat"): answered and sent, or only shown when "isLocked". */
class KusCsatResponseBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = KusBottomsheetCsatResponseBinding.inflate(inflater, container, false)
        // A missing "csat" argument throws here, since the form cannot be built without it.
        val csat = BundleCompat.getParcelable(requireArguments(), "csat", KusSatisfaction::class.java)!!
        val isLocked = requireArguments().getBoolean("isLocked")
        // Scoped to the sheet, so answers entered so far survive a configuration change while the
        // sheet stays open.
        val viewModel = ViewModelProvider(this, KusSatisfactionChatViewModelFactory(csat, KusUiServiceLocator.chatProvider()))[KusCsatChatViewModel::class.java]
        val adapter = KusAdapter.createInstance(KusCsatTextQuestionItemView(viewModel, isLocked), KusCsatRadioQuestionItemView(viewModel, isLocked))
        binding.rvQuestions.adapter = adapter
        adapter.submitList(viewModel.questions)
        binding.cancel.setOnClickListener { dismiss() }
        // A locked form gets no submit button.
        binding.submit.isVisible = !isLocked
        binding.submit.setOnClickListener {
            // Stays disabled until a result comes back, so one tap sends only one request.
            binding.submit.isEnabled = false
            viewModel.submit()
        }
        // Observed with the view's lifecycle, so results stop reaching this view once it is
        // destroyed.
        viewModel.submitted.observe(viewLifecycleOwner, KusEventObserver { result ->
            if (result is KusResult.Success) {
                dismiss()
            } else {
                binding.submit.isEnabled = true
                binding.root.showSnackbar(getString(R.string.kus_something_went_wrong))
            }
        })
        return binding.root
    }
}
