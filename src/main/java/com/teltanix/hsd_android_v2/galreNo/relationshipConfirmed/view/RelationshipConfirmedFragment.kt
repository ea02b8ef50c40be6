/*
 * Fills a confirmation layout's footer with the agent name from provideAgentName and its third
 * info line with the organization name from the invite listener. Pressing the done button returns
 * RESULT_OK to the host activity and finishes it.
 */
package com.teltanix.hsd_android_v2.galreNo.relationshipConfirmed.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import bindingdelegate.viewBinding
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment
import databinding.RelationshipConfirmedBinding
import extensions.linkToAllClickablePhoneNumbers
import relationship.RelationshipConfirmedViewModel

class RelationshipConfirmedFragment: BaseCareGiverInviteFragment<RelationshipConfirmedViewModel>(R.layout.fragment_relationship_confirmed) {

    private val binding by viewBinding(RelationshipConfirmedBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_relationship_confirmed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            super.onViewCreated(view, savedInstanceState)

            val agentName = provideAgentName()
            footer.text = getString(R.string.relationship_confirmed_sub_header, agentName)
            doneButton.setOnClickListener{ closeWithResult() }
        }
    }

    override fun setupInfoText(idx: Int) {
        binding.apply {
            super.setupInfoText(idx)
            // Falls back to an empty string when no invite listener is attached, so the format
            // string still gets an argument.
            val organizationName = careGiverInviteListener?.provideOrganizationName() ?: ""
            info3.apply {
                text = getString(R.string.cg_info3, organizationName)
                // Runs after the text is set, so it works on the formatted string that already
                // contains the organization name.
                linkToAllClickablePhoneNumbers(organizationName)
            }
        }
    }

    private fun closeWithResult() {
        // Both calls are skipped when there is no activity. The result is set before finish so
        // that the caller receives RESULT_OK.
        lifecycleActivity?.setResult(Activity.RESULT_OK)
        lifecycleActivity?.finish()
    }

    override fun createViewModel(): RelationshipConfirmedViewModel {
        // The provider is scoped to this fragment, so the view model lives with the fragment and
        // not with the activity.
        return ViewModelProvider(this).get(RelationshipConfirmedViewModel::class.java)
    }

}
