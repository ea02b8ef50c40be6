package com.teltanix.hsd_android_v2.addEditRider.preferences

import ride.analytics.RideAnalytics
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import app.binding.SeatRequirementsBinding as FragmentVellaVioBinding
import delegates.viewBinding
import dialog.AlertDialogBuilder
import dialog.AlertDialogData
import extensions.boldSubstring
import extensions.fadeIn
import extensions.getDimensionPixels
import extensions.setGroupVisible
import extensions.setStartMargin
import app.location2.SpanUtils

/**
 * Booster and front-seat LiveData names are crossed. frontSeatChecked drives the booster switch
 * and boosterChecked drives the front-seat switch, matching how publishStates fills them, so any
 * rename must change both files together.
 */
class VellaVioFragment : Hilt_VellaVioFragment<VellaVioViewModel>(R.layout.fragment_rider_preferences) {
    private val binding: FragmentVellaVioBinding by viewBinding(FragmentVellaVioBinding::bind)

    override fun observeViewModel() {
        super.observeViewModel()
        observe(
            liveData = viewModel.frontSeatChecked,
            action = { binding.boosterSwitch.isChecked = it }
        )

        observe(
            liveData = viewModel.boosterChecked,
            action = { binding.frontSeatSwitch.isChecked = it }
        )

        observe(
            liveData = viewModel.boosterEnabled,
            action = {
                binding.boosterInfo.isEnabled = it
                binding.boosterSwitch.isEnabled = it
            }
        )

        observe(
            liveData = viewModel.seatEnabled,
            action = {
                binding.frontSeatHeader.isEnabled = it
                binding.frontSeatSwitch.isEnabled = it
            }
        )

        observe(
            liveData = viewModel.genderPrefChecked,
            action = { binding.genderRequirementsSwitch.isChecked = it }
        )
    }

    private fun showGenderWarning() {
        val boldTitle = getString(R.string.gender_pref_warning_bold_text)
        val warningText = getString(R.string.gender_pref_warning)
        AlertDialogBuilder(requireActivity()).setData(AlertDialogData(
            getString(R.string.caredriver_pref),
            getString(R.string.ok),
            boldSubstring(warningText, boldTitle)
        )).show()
    }

    /**
     * Writes the current switch values to the container and submits. Nothing is read back from
     * this view model here.
     */
    private fun saveSelections() {
        containerViewModel.setGenderPrefRequired(binding.genderRequirementsSwitch.isChecked)
        containerViewModel.setSeatRequirements(binding.boosterSwitch.isChecked, binding.frontSeatSwitch.isChecked)
        containerViewModel.submit()
    }

    private fun applyBoosterTexts() {
        val titleText = getString(R.string.need_booster)
        val infoText = getString(R.string.booster_required_reason)
        val frontSeatHeader = getString(R.string.can_sit_in_front_seat)
        val frontSeatSubHeader =  getString(R.string.front_seat_height_requirement_child)
        val boosterTextStyle = intArrayOf(R.style.HeadLine_SM, R.style.Body_SM_SecondaryColor)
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

    /**
     * Listeners are attached before any state is published, so every later isChecked write from an
     * observer also fires the change listeners and reaches the view model.
     */
    private fun setupViews() = with(binding) {
        boosterInfo.setOnClickListener {
            boosterSwitch.toggle()
        }

        // Passes whether the other switch is enabled. The view model then clears the other switch
        // when both can be on at once, so the two choices stay mutually exclusive.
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

        // Tapping the header toggles the switch and logs analytics. Tapping the switch itself logs
        // nothing.
        genderPrefHeader.setOnClickListener {
            genderRequirementsSwitch.toggle()
            RideAnalytics.trackGenderPreference(context)
        }

        genderRequirementsSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setGenderPrefState(isChecked)
        }

        val padding = requireActivity().getDimensionPixels(R.dimen.standard_margin_XL)
        genderInfoButton.setStartMargin(padding)
        // The gender section is shown only when editing an existing rider and the repository is
        // not locked.
        genderRequirementViews.setGroupVisible(viewModel.canEditPrefs(containerViewModel.isEditing))
        applyBoosterTexts()
        nextButton.setOnClickListener { saveSelections() }
    }

    /**
     * States are republished each time this page becomes current, so edits made on earlier pages,
     * such as a changed birthday, are picked up.
     */
    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        binding.boosterInfo.fadeIn()
        RideAnalytics.trackNewRider(activity, "Rider Booster")
        viewModel.publishStates(containerViewModel.getVellaVio())
    }

    override fun createViewModel(): VellaVioViewModel =
        ViewModelProvider(this)[VellaVioViewModel::class.java]
}
