/*
 * Shows a confirmation sheet with no state of its own; its only action is the done button.
 */
package com.dranebex.ui.ui.chat.csat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranebex.ui.databinding.KusBottomsheetCsatConfirmationBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The "thank you" sheet the chat screen shows once the customer's satisfaction rating is sent. */
class KusCsatConfirmationBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The sheet returns the root from onCreateView, and the dialog fragment places it, so it
        // is not attached to the container here.
        val binding = KusBottomsheetCsatConfirmationBinding.inflate(inflater, container, false)
        binding.doneButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
