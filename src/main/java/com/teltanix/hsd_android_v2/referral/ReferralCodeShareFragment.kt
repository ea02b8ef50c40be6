/*
 * Shows the user's referral code and lets them copy or share it. The promo code view is filled
 * from the view model's referralCode LiveData, while the copy and share actions read
 * normalizedReferralCode directly. Each action logs an analytics event after it runs.
 */
package com.teltanix.hsd_android_v2.referral

import ride.analytics.RideAnalytics
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.databinding.ReferralCodeShareFragmentBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.map.copyToClipboard
import app.map.showShortToastRes
import utils.ShareUtils
import app.location2.ActionBarUtils

@AndroidEntryPoint
class ReferralCodeShareFragment : Hilt_ReferralCodeShareFragment<ReferralViewModel>(R.layout.referral_code_share_fragment) {

    private val binding by viewBinding(ReferralCodeShareFragmentBinding::bind)


    override fun observeExternalLinks() {
        super.observeExternalLinks()
        // Updates the promo code view whenever the view model publishes a code, and the view model
        // sets it only once, in its init block.
        viewModel.referralCode.observe(this) {
            binding.promoCodeView.text = it
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ActionBarUtils.setActionBarTitleRes(activity, R.string.invite_friends_title, 4)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with (binding) {
            super.onViewCreated(view, savedInstanceState)

            // Tapping the code text copies it, and the share button sends it inside a message.
            promoCodeView.setOnClickListener {
                copyPromoCode()
            }

            shareButton.setOnClickListener {
                sharePromoCode()
            }
        }
    }

    private fun copyPromoCode() {
        // Reads the code again from the view model rather than from the view, so an absent user
        // copies an empty string.
        viewModel.normalizedReferralCode.copyToClipboard(
                requireContext(),
                label = "invite_code")

        // From API 33 on, the toast is skipped because Android itself confirms clipboard copies.
        if (Build.VERSION.SDK_INT < 33) {
            context?.showShortToastRes(R.string.generic_copied_to_clipboard)
        }

        RideAnalytics.trackInviteFriends(context, "Copied promo code")
    }

    private fun sharePromoCode() {
        // Puts the normalized code into the invite message template before handing it to the share
        // helper.
        ShareUtils.shareText(
                text = getString(R.string.invite_friends_sms, viewModel.normalizedReferralCode),
                context = context
        )

        RideAnalytics.trackInviteFriends(context, "Shared promo code")
    }

    /**
     * Gets the view model scoped to this fragment.
     */
    @Suppress("unused")
    override fun createViewModel(): ReferralViewModel =
            ViewModelProvider(this).get(ReferralViewModel::class.java)

    companion object

}
