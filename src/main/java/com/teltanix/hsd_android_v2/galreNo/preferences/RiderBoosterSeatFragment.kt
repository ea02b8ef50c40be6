/*
 * Shows which seat a child rider needs and records the caregiver's booster choice in the flow. On
 * each data change it passes the rider's birthday and name to its view model, which emits a
 * SeatRequirementItem. showSeatRequirement then sets the texts and image and shows one of three
 * view groups. Choosing or declining a booster writes that answer to the flow view model before
 * advancing. The car-seat and confirm buttons advance without writing it. Separately, the header
 * container is given a minimum height equal to the scroll container's height once that height is
 * known.
 */
package com.teltanix.hsd_android_v2.galreNo.preferences

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentRiderBoosterSeatBinding
import rider.seat.SeatRequirement
import rider.seat.SeatRequirementItem
import app.map.hide
import app.map.show

@AndroidEntryPoint
class RiderBoosterSeatFragment : Hilt_RiderBoosterSeatFragment<RiderBoosterSeatViewModel>(R.layout.fragment_rider_booster_seat) {

    private val binding by viewBinding(FragmentRiderBoosterSeatBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        contactSupportButton.text = contactSupportText()

        contactSupportButton.setOnClickListener(::onBackClick)
        faqButton.setOnClickListener(::onLearnMoreClick)
        confirmBoosterSeatButton.setOnClickListener(::onContinueClick)

        useOptionalBoosterButton.setOnClickListener(::onSelectBoosterClick)
        declineOptionalBoosterButton.setOnClickListener(::onBoosterNotNeededClick)

        useCarSeatButton.setOnClickListener(::onNextClick)
        useBoosterButton.setOnClickListener(::onSelectBoosterAltClick)

        // Once the scroll container is laid out, use its height as the content's minimum height
        if (ViewCompat.isLaidOut(scrollContainer) && !scrollContainer.isLayoutRequested) {
            // Already laid out, so the height can be read right away. Applying it is still
            // deferred below.
            val setContentMinHeight = { sv: View ->
                headerContentContainer.minHeight = sv.height
            }

            // Posted to the main looper so minHeight is set after the current message finishes,
            // rather than inside onViewCreated.
            Handler(Looper.getMainLooper()).post {
                setContentMinHeight(scrollContainer)
            }

        } else {
            // Not laid out yet, so the code waits for the first layout change to learn the height.
            scrollContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first so the height is applied only once.
                    // Without this, every later layout, including the one caused by setting
                    // minHeight, would run it again.
                    view.removeOnLayoutChangeListener(this)

                    // Setting minHeight requests a new layout, so it is posted to run after the
                    // current layout callback returns.
                    Handler(Looper.getMainLooper()).post {
                        headerContentContainer.minHeight = view.height
                    }
                }
            })
        }
    }

    override fun onDataChanged(which: Int) {
        super.onDataChanged(which)
        // The seat requirement is recomputed from the birthday on every flow data change.
        viewModel.updateForChild(flowViewModel.riderBirthday(), flowViewModel.riderDisplayName())
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.model.observe(this) { model ->
            showSeatRequirement(model)
        }
    }

    private fun onBackClick(view: View) {
        emailSupport()
    }

    private fun onLearnMoreClick(view: View) {
        viewModel.openStateLaws()
    }

    private fun onContinueClick(view: View) {
        flowViewModel.goToNextStep()
    }

    private fun onSelectBoosterClick(view: View) {
        chooseBooster()
    }

    private fun onBoosterNotNeededClick(view: View) {
        chooseNoBooster()
    }

    private fun onNextClick(view: View) {
        saveAndExit()
    }

    private fun onSelectBoosterAltClick(view: View) {
        chooseBooster()
    }

    /**
     * Writes false before goToNextStep so the flow already holds the answer when the step changes.
     */
    private fun chooseNoBooster() {
        flowViewModel.setNeedsBoosterSeat(false)
        flowViewModel.goToNextStep()
    }

    /**
     * Writes true before advancing, for the same reason as chooseNoBooster.
     */
    private fun chooseBooster() {
        flowViewModel.setNeedsBoosterSeat(true)
        flowViewModel.goToNextStep()
    }

    /**
     * Advances without calling setNeedsBoosterSeat, so any earlier stored value is left unchanged.
     */
    private fun saveAndExit() {
        flowViewModel.goToNextStep()
    }

    /**
     * Each branch hides the other two groups and shows one, so only the group for the current
     * requirement is visible. The support button text is set again in every branch because
     * BOOSTER_SEAT_REQUIRED sets it with two arguments, and otherwise that text would carry over
     * to a later requirement.
     */
    private fun showSeatRequirement(model: SeatRequirementItem) = with(binding) {
        headerText.setText(model.headerResId)
        subHeader.setText(model.subHeader)
        seatImage.setImageResource(model.imageResId)

        when (model.seatRequirement) {
            SeatRequirement.CAR_SEAT -> {
                hide(boosterOptionalViews)
                hide(boosterRequiredViews)
                show(carSeatViews)

                contactSupportButton.text = contactSupportText()
            }

            SeatRequirement.BOOSTER_SEAT_REQUIRED -> {
                hide(boosterOptionalViews)
                hide(carSeatViews)
                show(boosterRequiredViews)

                contactSupportButton.text = contactSupportText("", "")
            }

            SeatRequirement.BOOSTER_SEAT_OPTIONAL -> {
                hide(boosterRequiredViews)
                hide(carSeatViews)
                show(boosterOptionalViews)

                contactSupportButton.text = contactSupportText()
            }
        }
    }

    override fun createViewModel(): RiderBoosterSeatViewModel {
        return ViewModelProvider(this).get(RiderBoosterSeatViewModel::class.java)
    }
}
