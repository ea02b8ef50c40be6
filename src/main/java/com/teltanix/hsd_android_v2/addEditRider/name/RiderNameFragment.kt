/*
 * Lets the user enter a rider's first and last name. Each edit in either field recomputes the next
 * button's state through areNamesValid. The button sends both names to submit, which checks them
 * for digits. When navigate fires, the field texts are copied into the container view model, which
 * is then marked as saving. Starting values come from the container when the view is created.
 */
package com.teltanix.hsd_android_v2.addEditRider.name

import ride.analytics.RideAnalytics
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentRiderNameBinding
import app.map.hideKeyboard
import app.map.textOf

@AndroidEntryPoint
class RiderNameFragment : Hilt_RiderNameFragment<RiderNameViewModel>(R.layout.fragment_rider_name) {
    /**
     * The binding is tied to the view lifecycle, so it is only usable between view creation and
     * destruction.
     */
    private val binding by viewBinding(FragmentRiderNameBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            nextButton.setOnClickListener { submitNames() }

            // Only afterTextChanged does work; the other two callbacks are required by TextWatcher
            // and left empty.
            firstNameSignUpEt.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {}

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {}

                    override fun afterTextChanged(s: Editable?) = updateButtons()
                }
            )
            lastNameSignUpEt.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {}

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {}

                    override fun afterTextChanged(s: Editable?) = updateButtons()
                }
            )
        }

        // Pre-populate names from the container view model
        viewModel.setInitialNames(containerViewModel.firstName, containerViewModel.lastName)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.enabled.observe(this) { enabled -> binding.nextButton.isEnabled = enabled }
        viewModel.firstName.observe(this) { name -> binding.firstNameSignUpEt.setText(name) }
        viewModel.lastName.observe(this) { name -> binding.lastNameSignUpEt.setText(name) }
        // The emitted value is ignored, and the names are read again from the fields, not from the
        // view model.
        viewModel.navigate.observe(this) {
            binding.firstNameSignUpEt.hideKeyboard()
            containerViewModel.setName(binding.firstNameSignUpEt.textOf(), binding.lastNameSignUpEt.textOf())
            containerViewModel.markSaving()
        }
    }

    /**
     * Scoped to this fragment, so it does not share state with the container view model.
     */
    override fun createViewModel(): RiderNameViewModel = ViewModelProvider(this).get(RiderNameViewModel::class.java)

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)

        // Reported on every index change with a fixed screen label.
        RideAnalytics.trackNewRider(activity, "Rider Name")
    }

    private fun updateButtons() {
        // Both names must hold a non-whitespace character; "Ann" with " " leaves the button
        // disabled.
        binding.nextButton.isEnabled = viewModel.areNamesValid(binding.firstNameSignUpEt.textOf(), binding.lastNameSignUpEt.textOf())
    }

    private fun submitNames() {
        // The digit check happens here, not while typing; a failure shows a dialog and skips
        // navigation.
        viewModel.submit(
            firstName = binding.firstNameSignUpEt.textOf(),
            lastName = binding.lastNameSignUpEt.textOf()
        )
    }
}
