/*
 * Shows the rider's seat and gender preference step, with booster and front-seat switches that
 * can't both be on, a gender requirements switch and a Next button. Switch changes go to
 * VellaVioViewModel, which records them and publishes checked and enabled states that the
 * observers in observeViewModel apply back to the switches. Each time the step becomes current,
 * onIndexChanged passes the container's request to publishStates, which sets those states from the
 * rider's age and stored answers. Next copies the switch states into the container ViewModel and
 * then marks it saving.
 */
package com.teltanix.hsd_android_v2.addEditRider.preferences

import ride.analytics.RideAnalytics
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import app.binding.SeatRequirementsBinding as FragmentVellaVioBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import androidx.core.view.isVisible
import dialog.AlertDialogBuilder
import dialog.AlertDialogData
import app.map.boldSubstring
import app.map.fadeIn
import app.map.getDimensionPixels
import app.map.setStartMargin
import app.location2.SpanUtils

class VellaVioFragment : Hilt_VellaVioFragment<VellaVioViewModel>(R.layout.fragment_rider_preferences) {
    private val binding: FragmentVellaVioBinding by viewBinding(FragmentVellaVioBinding::bind)

    override fun observeViewModel() {
        super.observeViewModel()
        // The ViewModel's frontSeatChecked drives the booster switch and boosterChecked drives the
        // front-seat switch. Setting isChecked here fires that switch's change listener when the
        // value differs, so the ViewModel also records the new value as the user's choice.
        viewModel.frontSeatChecked.observe(this) { binding.boosterSwitch.isChecked = it }

        viewModel.boosterChecked.observe(this) { binding.frontSeatSwitch.isChecked = it }

        // Turned off for the age ranges where the age rules fix the booster value, so neither the
        // label nor the switch can change it.
        viewModel.boosterEnabled.observe(this) {
            binding.boosterInfo.isEnabled = it
            binding.boosterSwitch.isEnabled = it
        }

        // Turned off for riders under 12, where the front seat is always off.
        viewModel.seatEnabled.observe(this) {
            binding.frontSeatHeader.isEnabled = it
            binding.frontSeatSwitch.isEnabled = it
        }

        viewModel.genderPrefChecked.observe(this) { binding.genderRequirementsSwitch.isChecked = it }
    }

    private fun showGenderWarning() {
        val boldTitle = getString(R.string.gender_pref_warning_bold_text)
        val warningText = getString(R.string.gender_pref_warning)
        AlertDialogBuilder(requireActivity()).setData(AlertDialogData(
            getString(R.string.caredriver_pref),
            getString(R.string.ok),
            warningText.boldSubstring(boldTitle)
        )).show()
    }

    private fun saveSelections() {
        // The container gets the gender flag and both seat choices before markSaving, so whatever
        // markSaving starts sees the current switch values.
        containerViewModel.setNeedsGenderPrefInput(binding.genderRequirementsSwitch.isChecked)
        containerViewModel.setSeatOptions(binding.boosterSwitch.isChecked, binding.frontSeatSwitch.isChecked)
        containerViewModel.markSaving()
    }

    private fun applyBoosterTexts() {
        val titleText = getString(R.string.need_booster)
        val infoText = getString(R.string.booster_required_reason)
        val frontSeatHeader = getString(R.string.can_sit_in_front_seat)
        val frontSeatSubHeader =  getString(R.string.front_seat_height_requirement_child)
        val boosterTextStyle = intArrayOf(R.style.HeadLine_SM, R.style.Body_SM_SecondaryColor)
        // Builds a two-line label from a title and a detail string, formatted with the two text
        // appearances in boosterTextStyle; the front-seat header below uses the same layout.
        binding.boosterInfo.text = SpanUtils.formatWithTextAppearance(
            context,
            "%1\n%2",
            arrayOf(titleText, infoText),
            boosterTextStyle
        )
        binding.frontSeatHeader.text = SpanUtils.formatWithTextAppearance(
            context,
            "%1\n%2",
            arrayOf(frontSeatHeader, frontSeatSubHeader),
            boosterTextStyle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() = with(binding) {
        // Tapping a label toggles its switch, which runs that switch's listener, so label taps and
        // switch taps reach the ViewModel the same way.
        boosterInfo.setOnClickListener {
            boosterSwitch.toggle()
        }

        // Passing whether the front-seat switch is enabled lets the ViewModel clear the front seat
        // when booster is turned on while the front seat is selectable; the front-seat listener
        // does the reverse.
        boosterSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setBoosterState(isChecked, frontSeatSwitch.isEnabled)
        }

        frontSeatHeader.setOnClickListener {
            frontSeatSwitch.toggle()
        }

        frontSeatSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFrontSeatState(isChecked, boosterSwitch.isEnabled)
        }

        genderInfoButton.setOnClickListener{
            showGenderWarning()
        }

        genderPrefHeader.setOnClickListener {
            genderRequirementsSwitch.toggle()
            // Only taps on the header are tracked, not taps directly on the switch.
            RideAnalytics.trackGenderPreference(context)
        }

        genderRequirementsSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setGenderPrefState(isChecked)
        }

        val padding = requireActivity().getDimensionPixels(R.dimen.standard_margin_XL)
        genderInfoButton.setStartMargin(padding)
        // Gender requirement rows are shown only when editing a rider and the repository does not
        // report itself locked.
        genderRequirementViews.isVisible = viewModel.canEditPrefs(containerViewModel.isEditing)
        applyBoosterTexts()
        nextButton.setOnClickListener { saveSelections() }
    }

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        binding.boosterInfo.fadeIn()
        RideAnalytics.trackNewRider(activity, "Rider Booster")
        // Recomputes every switch state from the container's current request each time this step
        // is shown, so a birthday changed on another step takes effect here.
        viewModel.publishStates(containerViewModel.buildRequest())
    }

    override fun createViewModel(): VellaVioViewModel =
        ViewModelProvider(this)[VellaVioViewModel::class.java]
}
