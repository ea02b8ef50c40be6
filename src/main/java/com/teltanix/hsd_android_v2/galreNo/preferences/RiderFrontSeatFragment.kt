/*
 * Asks whether the rider will sit in the front seat. Either answer button stores the choice
 * through flowViewModel.setRideInFrontSeat and then advances the shared flow with goToNextStep, so
 * the choice is recorded before the next step starts. Support email and the state-laws help page
 * are also wired here, the latter through this screen's own view model. After layout, the header
 * content container gets a minimum height equal to the scroll container's height.
 */
package com.teltanix.hsd_android_v2.galreNo.preferences

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FrontSeatChoiceBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

@AndroidEntryPoint
class RiderFrontSeatFragment :
        Hilt_RiderFrontSeatFragment<RiderFrontSeatViewModel>(R.layout.fragment_rider_front_seat) {
    /**
     * The delegate builds the binding with RiderFrontSeatViewBinder, and the binding property
     * below reads through it.
     */
    private val bindingDelegate: FragmentViewBindingDelegate<FrontSeatChoiceBinding> = viewBinding(RiderFrontSeatViewBinder)
    private val binding: FrontSeatChoiceBinding by bindingDelegate

    override fun createViewModel(): RiderFrontSeatViewModel = ViewModelProvider(this)[RiderFrontSeatViewModel::class.java]

    private fun acceptFrontSeat() {
        flowViewModel.setRideInFrontSeat(true)
        flowViewModel.goToNextStep()
    }

    private fun declineFrontSeat() {
        flowViewModel.setRideInFrontSeat(false)
        flowViewModel.goToNextStep()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.subHeader.text = getString(R.string.cg_ride_in_front_seat_body, flowViewModel.riderName)

        binding.contactSupportButton.text = contactSupportText()
        binding.contactSupportButton.setOnClickListener {
            emailSupport()
        }

        binding.faqButton.setOnClickListener {
            viewModel.openStateLawsHelp()
        }

        binding.useFrontSeatButton.setOnClickListener { acceptFrontSeat() }
        binding.declineFrontSeatButton.setOnClickListener { declineFrontSeat() }

        // Once the scroll container is laid out, the header content is made at least as tall as it
        val scrollContainer = binding.scrollContainer
        // If the container is already laid out with no layout pending, its height is final now;
        // otherwise the height is read from the next layout pass.
        if (ViewCompat.isLaidOut(scrollContainer) && !scrollContainer.isLayoutRequested) {
            // Posting defers the minHeight change to a later main-thread message instead of
            // applying it inside onViewCreated.
            Handler(Looper.getMainLooper()).post {
                binding.headerContentContainer.minHeight = scrollContainer.height
            }
        } else {
            scrollContainer.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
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
                        // The listener removes itself on its first call, so minHeight is set from
                        // one layout pass only and not from every later one.
                        view.removeOnLayoutChangeListener(this)
                        Handler(Looper.getMainLooper()).post {
                            binding.headerContentContainer.minHeight = view.height
                        }
                    }
                }
            )
        }
    }
}
