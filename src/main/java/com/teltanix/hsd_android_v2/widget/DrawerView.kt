/*
 * A navigation drawer of DrawerViewOption rows, each tagged with a string option name and wired to
 * this view as its click listener. onClick hands the clicked row to the registered listener,
 * records its name and moves the bold highlight unless the row is one of the action-style options.
 * Only the rides, profile and invite-friends rows can appear highlighted. The rides row also
 * carries a badge showing free-ride credits read from AnimationPrefs.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.DrawerBinding
import app.config.AppVersion
import app.location2.StringUtils
import app.map.setVisible
import app.resources.AnimationPrefs
import com.teltanix.hsd_android_v2.R
import ride.analytics.RideAnalytics

class DrawerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
        View.OnClickListener {

    /**
     * A fun interface, so callers can pass a lambda to setOnDrawerOptionClickedListener.
     */
    fun interface OptionClickListener {
        fun onOptionClicked(option: DrawerViewOption)
    }

    private val binding =
        DrawerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When null, clicks still record the selection, track the support analytics event and update
     * the highlight.
     */
    private var listener: OptionClickListener? = null

    /**
     * Set on every click, including clicks on rows that leave the highlight unchanged, and stays
     * null until the first click.
     */
    private var selectedOptionName: String? = null

    init {
        setupOptions(context)
    }

    private fun setupOptions(context: Context) {
        binding.myRidesOption.setOnClickListener(this)
        // These names are the keys compared in onClick and updateSelection; "support" also
        // triggers analytics there, so renaming one means matching it in those checks.
        binding.myRidesOption.optionName = "rides"
        val freeRideCount = AnimationPrefs.getFreeRideCount(context)
        // The badge is computed once from stored prefs at construction; later changes show only
        // when setFreeRideCount is called again.
        setFreeRideCount(freeRideCount)
        binding.profileOption.setOnClickListener(this)
        binding.profileOption.optionName = "profile"
        binding.fareEstimatorOption.setOnClickListener(this)
        binding.fareEstimatorOption.optionName = "fareEstimator"
        binding.inviteFriendsOption.setOnClickListener(this)
        binding.inviteFriendsOption.optionName = "inviteFriends"
        binding.callSupportOption.setOnClickListener(this)
        binding.callSupportOption.optionName = "support"
        binding.signOutOption.setOnClickListener(this)
        binding.signOutOption.optionName = "signOut"
        binding.cpuOption.setOnClickListener(this)
        binding.cpuOption.optionName = "cpuc"
        binding.termsOption.setOnClickListener(this)
        binding.termsOption.optionName = "terms_of_use"
        binding.privacyPolicyOption.setOnClickListener(this)
        binding.privacyPolicyOption.optionName = "privacy_policy"
        val vName = context.getString(R.string.version_name_single, AppVersion.versionName())
        binding.versionNumber.text = vName

        // The handler always returns true, so the long press is consumed without any further
        // action here.
        binding.testMenuView.setOnLongClickListener { isLongClickEnabled() }
        // Rides starts bold even though selectedOptionName remains null.
        updateSelection(binding.myRidesOption.optionName)
    }

    /**
     * Only these three rows are restyled; a name matching none of them, or null, leaves all three
     * unhighlighted.
     */
    private fun updateSelection(selectedOptionName: String?) {
        binding.myRidesOption.setHighlighted(selectedOptionName == binding.myRidesOption.optionName)
        binding.profileOption.setHighlighted(selectedOptionName == binding.profileOption.optionName)
        binding.inviteFriendsOption.setHighlighted(selectedOptionName == binding.inviteFriendsOption.optionName)
    }

    fun setFareEstimatorVisible(visible: Boolean) {
        binding.fareEstimatorOption.setVisible(visible)
    }

    /**
     * A count of zero or less passes null, which hides the badge; a positive count is formatted
     * together with the stored cash credits.
     */
    fun setFreeRideCount(freeRideCount: Int) =
        binding.myRidesOption.setBadgeText(if (freeRideCount > 0) StringUtils.formatCredits(freeRideCount, AnimationPrefs.getCashCredits(context), context)
             else  null)

    override fun onClick(v: View) {
        // Every view given this listener in setupOptions is a DrawerViewOption; attaching it to
        // any other view would throw ClassCastException here.
        val option = v as DrawerViewOption
        // The listener sees the option before its name is stored, so it cannot rely on
        // selectedOptionName having changed.
        listener?.onOptionClicked(option)
        selectedOptionName = option.optionName
        if (option.optionName == "support") {
            RideAnalytics.trackTappedHelpCenter(context)
        }
        // Action rows leave the previous highlight untouched: tapping terms after profile keeps
        // profile bold, while tapping invite friends moves the bold to it.
        if (!(isSelectedOption(binding.callSupportOption)
            || isSelectedOption(binding.signOutOption)
            || isSelectedOption(binding.cpuOption)
            || isSelectedOption(binding.termsOption)
            || isSelectedOption(binding.privacyPolicyOption)
            || isSelectedOption(binding.fareEstimatorOption))
        ) {
            updateSelection(selectedOptionName)
        }
    }

    /**
     * False when nothing has been clicked yet or when the option or its name is null.
     */
    private fun isSelectedOption(option: DrawerViewOption?): Boolean = selectedOptionName?.equals(option?.optionName) ?: false

    private fun isLongClickEnabled(): Boolean =
        true

    fun setOnDrawerOptionClickedListener(listener: OptionClickListener?) {
        this.listener = listener
    }
}
