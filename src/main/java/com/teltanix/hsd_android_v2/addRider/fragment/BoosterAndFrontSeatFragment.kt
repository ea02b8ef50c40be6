/*
 * Collects a rider's caregiver gender preference and booster and front-seat choices for one step
 * of the add-rider flow. Taps on each round button or its label go to a select method; female and
 * male first show a warning dialog and only change the stored preference in its confirm callback,
 * while no preference applies at once. Styling is done by matching the preference's ordinal to
 * positions in the button and label arrays. The two switches uncheck each other, and the
 * userToggledSwitch flag lets seat-state refreshes keep a user's choice unless the switch is
 * disabled.
 */
package com.teltanix.hsd_android_v2.addRider.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callback.ConfirmCallback
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.databinding.FragmentAddRiderBoosterFrontSeatBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dialog.DialogBuilder
import listener.ClickListenerAdapter
import app.map.lazyColor
import seat.ToggleStates
import ui.FontApplier
import us.cylevik.client.data.GenderPreference
import util.ToastUtils

class BoosterAndFrontSeatFragment : BaseAddRiderFragment() {
    private val binding by viewBinding{ v -> FragmentAddRiderBoosterFrontSeatBinding.bind(v) }
    
    /**
     * Set only when one switch unchecks the other; from then on, seat-state refreshes leave
     * enabled switches as they are.
     */
    private var userToggledSwitch = false
    private var genderPreference: GenderPreference = GenderPreference.NONE
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(
        R.layout.fragment_add_rider_booster_front_seat, container, false
    )
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val views = binding
        super.onViewCreated(view, savedInstanceState)
        val margin = resources.getDimensionPixelSize(R.dimen.standard_margin_XL)
        FontApplier.applyTo(view, views.resetGender, margin)
        bindClickListeners()
    }
    
    private fun bindClickListeners() {
        // Each lambda is shared by the button and its label, so tapping either does the same
        // thing.
        val noPreferenceClick: (View) -> Unit = { selectNoGenderPreference() }
        binding.noGenderPref.setOnClickListener(ClickListenerAdapter(noPreferenceClick))
        binding.noGenderPrefLabel.setOnClickListener(ClickListenerAdapter(noPreferenceClick))
        val femaleClick: (View) -> Unit = { selectFemale() }
        binding.femaleGenderPref.setOnClickListener(ClickListenerAdapter(femaleClick))
        binding.femaleGenderPrefLabel.setOnClickListener(ClickListenerAdapter(femaleClick))
        val maleClick: (View) -> Unit = { selectMale() }
        binding.maleGenderPref.setOnClickListener(ClickListenerAdapter(maleClick))
        binding.maleGenderPrefLabel.setOnClickListener(ClickListenerAdapter(maleClick))
        binding.resetGender.setOnClickListener { clearGenderPreference() }
        // Setting a switch in code also fires these listeners, so setFrontSeatChecked and
        // setBoosterChecked apply the same exclusivity.
        binding.frontSeatSwitch.setOnCheckedChangeListener { _, _ ->
            enforceBoosterExclusive()
        }
        binding.boosterSuggestionSwitch.setOnCheckedChangeListener { _, _ ->
            enforceFrontSeatExclusive()
        }
    }
    
    // A checked booster switch turns the front seat switch off.
    private fun enforceFrontSeatExclusive() {
        // Trace: booster turns on while front seat is enabled, so front seat becomes false; its
        // listener then runs enforceBoosterExclusive, which finds front seat unchecked and stops,
        // so the pair never loops.
        if (binding.frontSeatSwitch?.isEnabled == true && binding.boosterSuggestionSwitch?.isChecked == true) {
            binding.frontSeatSwitch?.isChecked = binding.boosterSuggestionSwitch?.isChecked == false
            userToggledSwitch = true
        }
    }
    
    // A checked front seat switch turns the booster switch off.
    private fun enforceBoosterExclusive() {
        if (binding.boosterSuggestionSwitch?.isEnabled == true && binding.frontSeatSwitch?.isChecked == true) {
            binding.boosterSuggestionSwitch?.isChecked = binding.frontSeatSwitch?.isChecked == false
            userToggledSwitch = true
        }
    }
    
    /**
     * Passes no callback, so nothing here changes genderPreference; it only shows the warning
     * dialog.
     */
    private fun clearGenderPreference() = showGenderWarning(null)
    
    private fun selectNoGenderPreference() {
        // Returning early on a repeat tap avoids redundant restyling.
        if (genderPreference == GenderPreference.NONE) return
        genderPreference = GenderPreference.NONE
        updateGenderButtons(genderPreference)
    }
    
    private fun selectFemale() {
        // A repeat tap on the current choice returns before the dialog opens.
        if (genderPreference == GenderPreference.FEMALE) return
        showGenderWarning(object : ConfirmCallback<Boolean> {
            override fun onConfirm(value: Boolean) {
                // The preference changes only once the dialog confirms.
                genderPreference = GenderPreference.FEMALE
                updateGenderButtons(getGenderPreference())
            }
        })
    }
    
    private fun selectMale() {
        if (genderPreference == GenderPreference.MALE) return
        showGenderWarning(object : ConfirmCallback<Boolean> {
            override fun onConfirm(value: Boolean) {
                genderPreference = GenderPreference.MALE
                updateGenderButtons(getGenderPreference())
            }
        })
    }
    
    private fun showGenderWarning(callback: ConfirmCallback<Boolean>?) {
        // Without an attached activity the dialog is skipped, and with it any preference change.
        val activity = lifecycleActivity ?: return
        DialogBuilder(activity)
            .setTitleAndMessage(
                R.string.caredriver_pref,
                R.string.gender_pref_warning
            )
            .setPositiveButton(R.string.ok)
            .setCallback(callback)
            .show()
    }
    
    /**
     * Built on each use, which must come after the view exists because it reads the
     * binding.
     */
    private val genderPrefButtons get() = run {
        arrayOf(
            binding.noGenderPref,
            binding.femaleGenderPref,
            binding.maleGenderPref
        )
    }
    
    private val genderTextViews get() = run {
        arrayOf(
            binding.noGenderPrefLabel,
            binding.femaleGenderPrefLabel,
            binding.maleGenderPrefLabel
        )
    }
    
    private val selectedTextColor by lazyColor(R.color.text_primary)
    
    private val unselectedTextColor by lazyColor(R.color.text_secondary)
    
    private val unselectedBackground = R.drawable.circle_outline_grey_grey
    private val selectedBackground = R.drawable.orange_circle
    private val selectedIcon = 2131230999
    
    private fun updateGenderButtons(preference: GenderPreference?) {
        // A null preference leaves the buttons untouched. The ordinal picks the highlighted slot,
        // so the enum's order must match the array order; for example, ordinal 1 highlights the
        // second button and label and resets the other two.
        val selectionIndex = preference?.ordinal ?: return
        val buttons = genderPrefButtons
        val texts = genderTextViews
        for (index in buttons.indices) {
            val button = buttons[index]
            val label = texts[index]
            if (index == selectionIndex) {
                button.setBackgroundResource(selectedBackground)
                button.setImageResource(selectedIcon)
                label.setTextColor(selectedTextColor)
            } else {
                button.setBackgroundResource(unselectedBackground)
                // Resource id 0 clears the icon on unselected buttons.
                button.setImageResource(0)
                label.setTextColor(unselectedTextColor)
            }
        }
    }
    
    private fun refreshToggleState() {
        val views = binding
        // Returns without changes when no interaction listener is set.
        val listener = interactionListener ?: return
        val state = ToggleStates.stateFor(listener.seatState)
        views.boosterSuggestionSwitch?.isEnabled = state.booster.enabled
        views.frontSeatSwitch?.isEnabled = state.frontSeat.enabled
        // Example: after a user toggle, an enabled booster keeps its current check, but a disabled
        // one is forced to the seat state's checked value.
        if (!userToggledSwitch || !state.booster.enabled) {
            views.boosterSuggestionSwitch?.isChecked = state.booster.checked
        }
        if (!userToggledSwitch || !state.frontSeat.enabled) {
            views.frontSeatSwitch?.isChecked = state.frontSeat.checked
        }
    }

    /**
     * Same rules as refreshToggleState, but the seat state comes from the caller instead of the
     * interaction listener.
     */
    private fun applyToggleState(seatStateValue: Int) {
        val views = binding
        val state = ToggleStates.stateFor(seatStateValue)
        views.boosterSuggestionSwitch?.isEnabled = state.booster.enabled
        views.frontSeatSwitch?.isEnabled = state.frontSeat.enabled
        if (!userToggledSwitch || !state.booster.enabled) {
            views.boosterSuggestionSwitch?.isChecked = state.booster.checked
        }
        if (!userToggledSwitch || !state.frontSeat.enabled) {
            views.frontSeatSwitch?.isChecked = state.frontSeat.checked
        }
    }
    
    override fun onStepActive(stepNumber: Int) {
        ToastUtils.trackScreen(lifecycleActivity, "Rider Booster")
        refreshToggleState()
        // Reapplies the stored preference so the buttons match it each time the step becomes
        // active.
        setGenderPreference(genderPreference)
    }
    
    /**
     * An invalid step needs no handling here.
     */
    override fun invalidStep() = Unit
    
    fun getGenderPreference() = genderPreference
    /**
     * False when the switch is missing or unchecked.
     */
    val isFrontSeatChecked get() = binding.frontSeatSwitch?.isChecked == true
    val isBoosterChecked get() = binding.boosterSuggestionSwitch?.isChecked == true
    /**
     * This step never blocks moving forward.
     */
    override fun canNavigateNext() = true
    /**
     * Styles the buttons straight away, so it needs the view to exist.
     */
    fun setGenderPreference(genderPref: GenderPreference) {
        genderPreference = genderPref
        updateGenderButtons(genderPref)
    }
    
    fun setFrontSeatChecked(checked: Boolean) {
        binding.frontSeatSwitch?.isChecked = checked
    }
    
    fun setBoosterChecked(checked: Boolean) {
        binding.boosterSuggestionSwitch?.isChecked = checked
    }
    
    /**
     * Entry point for callers outside the fragment.
     */
    fun updateToggleState(seatStateValue: Int) {
        applyToggleState(seatStateValue)
    }
}
