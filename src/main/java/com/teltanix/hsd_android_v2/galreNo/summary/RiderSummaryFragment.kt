/*
 * Summary step of the caregiver-invite flow, listing five instructions with the code word from the
 * shared flow view model in the third. The list is rebuilt whenever the base class calls
 * onDataChanged. The adapter exists only between onViewCreated and onDestroyView, so a rebuild
 * while there is no view does nothing. Next advances the flow, and the support button takes its
 * text and action from the base class.
 */
package com.teltanix.hsd_android_v2.galreNo.summary

import adapters.SummaryAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment
import app.binding.FragmentRiderSummaryBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import model.SummaryItem
import viewmodel.RiderSummaryViewModel

class RiderSummaryFragment : BaseCareGiverInviteFragment<RiderSummaryViewModel>(R.layout.fragment_rider_summary) {

    private val binding by viewBinding(FragmentRiderSummaryBinding::bind)
    private var adapter: SummaryAdapter? = null

    override fun createViewModel() = ViewModelProvider(this).get(RiderSummaryViewModel::class.java)

    override fun onDataChanged(index: Int) {
        super.onDataChanged(index)
        // A missing code word becomes an empty string, so the third item still carries a blank
        // code word instead of none.
        adapter?.setItems(buildSummaryItems(flowViewModel.getCodeWord() ?: ""))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SummaryAdapter().also {
            instructionsList.adapter = it
        }

        nextButton.setOnClickListener {
            submit()
        }
        contactSupportButton.text = contactSupportText()
        contactSupportButton.setOnClickListener {
            emailSupport()
        }
    }

    private fun submit() {
        flowViewModel.goToNextStep()
    }

    /**
     * The order is fixed, and only the third entry receives the code word as its second argument.
     */
    private fun buildSummaryItems(codeWord: String): List<SummaryItem> {
        return listOf(
            SummaryItem(getString(R.string.cg_rider_summary_description1)),
            SummaryItem(getString(R.string.cg_rider_summary_description2)),
            SummaryItem(getString(R.string.cg_rider_summary_description3), codeWord),
            SummaryItem(getString(R.string.cg_rider_summary_description4)),
            SummaryItem(getString(R.string.cg_rider_summary_description5))
        )
    }
}
