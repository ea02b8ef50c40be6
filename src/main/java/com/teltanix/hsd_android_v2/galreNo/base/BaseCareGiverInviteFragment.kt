/*
 * Base for caregiver-invite screens that share one activity-scoped flow view model with other
 * screens in the same activity. It builds a help line with the support phrase colored, opens a
 * support email, and passes flow data-change events to subclasses. onCreate fetches the flow view
 * model, and observeViewModel then forwards only events naming this fragment's exact class to
 * onDataChanged.
 */
package com.teltanix.hsd_android_v2.galreNo.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.flowContainer.GalreNoFlowViewModel
import intents.EmailIntents
import viewmodel.BaseViewModel
import app.map.lazyColor
import app.map.colorSubstring
import us.cylevik.common.mvvm.BaseMvvmFragment

abstract class BaseCareGiverInviteFragment<VM : BaseViewModel>(
    layoutId: Int
) : BaseMvvmFragment<VM>(layoutId) {

    /**
     * Reading it before onCreate assigns it throws.
     */
    protected lateinit var flowViewModel: GalreNoFlowViewModel

    private val themeColor by lazyColor(R.color.theme)

    fun contactSupportText(
        prefix: String? = null,
        separator: String? = null
    ): CharSequence = getString(R.string.contact_support_cap).let { supportCapText ->
        val base = prefix ?: getString(R.string.need_help)
        "$base${separator ?: "  "}$supportCapText".colorSubstring(themeColor, supportCapText)
    }

    fun emailSupport() {
        // Ignores taps while either view model is busy.
        if (viewModel.isBusy || flowViewModel.isBusy) return

        val supportEmail = getString(R.string.support_email)
        val subject = getString(R.string.org_feedback_from, flowViewModel.orgName)

        EmailIntents.sendEmail(subject, null, arrayOf(supportEmail), requireContext())
    }

    /**
     * Subclass hook that receives the event pair's first value.
     */
    open fun onDataChanged(inviteId: Int) {
        // no-op
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Only react to changes addressed to this fragment's class
        flowViewModel.dataChanged.observe(this) {
            // Exact runtime class names must match, so subclasses of the addressed class get no
            // event.
            if (this::class.java.name == it.second.name) {
                onDataChanged(it.first)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so flowViewModel is set before the base class runs
        // observeViewModel, which reads it.
        flowViewModel = ViewModelProvider(requireActivity())[GalreNoFlowViewModel::class.java]
        super.onCreate(savedInstanceState)
    }
}
