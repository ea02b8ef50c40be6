/*
 * Shows the gender preference step of the rider flow: three compound buttons plus a list of terms.
 * Any button toggle or terms change rebuilds the UI state through viewModel.computeButtonState.
 * That state enables the next button and shows or hides the terms. Pressing next writes the chosen
 * prefs and the rider id into containerViewModel and then marks saving, which the container
 * activity answers by advancing a page. On view creation, the initial selection is loaded from the
 * container's stored prefs.
 */
package com.teltanix.hsd_android_v2.addEditRider.genderPref

import ride.analytics.RideAnalytics
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.commonModel.GenderPref
import app.binding.FragmentGenderPrefBinding
import app.extensions.intOrZero
import androidx.core.view.isVisible
import app.location2.LocationUtility
import app.footer.ActionButtonState
import listeners.TermsItemListener
import terms.TermsAdapter
import app.map.disableChangeAnimations
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class GenderPrefFragment : Hilt_GenderPrefFragment<GenderPrefViewModel>(R.layout.fragment_gender_pref), TermsItemListener {

    /*
    ********************************************************************************
    * Private Properties
    ********************************************************************************
    */

    private val bindingDelegate = viewBinding(FragmentGenderPrefBinding::bind)

    /**
     * Valid only between onViewCreated and onDestroyView.
     */
    private val binding by bindingDelegate

    /**
     * Set to null in onDestroyView. Every caller uses ?., so terms calls made after that point are
     * skipped.
     */
    private var termsAdapter: TermsAdapter? = null

    /*
    ********************************************************************************
    * Private Methods
    ********************************************************************************
    */

    /**
     * Collect the selected [GenderPref]s from the based on the selected Radio Buttons
     *
     * @return The List<[GenderPref]>
     */
    private fun getSelectedGenderPrefs(): List<GenderPref> = viewModel.toGenderPrefs(
        male = binding.genderPrefMale.isChecked,
        female = binding.genderPrefFemale.isChecked,
        nonBinary = binding.genderPrefNonBinary.isChecked
    )

    /**
     * Save the selected [GenderPref]s from the based on the selected Radio Buttons to the container view model
     */
    private fun saveSelection() {
        // riderId is converted with intOrZero before being stored alongside the prefs.
        containerViewModel.setGenderPrefs(getSelectedGenderPrefs(), riderId = containerViewModel.riderId.intOrZero())
        // Runs after setGenderPrefs, so the prefs are already stored when the container reacts to
        // saving by moving to the next page.
        containerViewModel.markSaving()
    }

    /**
     * Select the appropriate Radio Button based on a given gender
     *
     * @param gender The [GenderPref]
     */
    private fun checkGenderOption(gender: GenderPref) {
        // Only ever checks a button and never unchecks one, so buttons for prefs missing from the
        // list keep their current state.
        when (gender) {
            GenderPref.FEMALE -> binding.genderPrefFemale.isChecked = true
            GenderPref.MALE -> binding.genderPrefMale.isChecked = true
            GenderPref.NON_BINARY -> binding.genderPrefNonBinary.isChecked = true
        }
    }

    /**
     * Reutnr the [GenderPref] associated w/ the given Radio Button [View]
     *
     * @param view The [View]
     * @return The [GenderPref] associated w/ the given Radio Button [View] (null if none)
     */
    private fun getGenderForView(view: View): GenderPref? = when {
        // Matches by view identity. Any other view gives null, and analytics then receives an
        // empty description.
        view == binding.genderPrefFemale -> GenderPref.FEMALE
        view == binding.genderPrefMale -> GenderPref.MALE
        view == binding.genderPrefNonBinary -> GenderPref.NON_BINARY
        else -> null
    }

    /**
     * Setup the click listeners
     */
    private fun setupListeners() {
        binding.nextButton.setOnClickListener {
            saveSelection()
        }

        termsAdapter = TermsAdapter().also {
            binding.termsList.adapter = it
            binding.termsList.disableChangeAnimations()
            it.setItems(viewModel.buildTermsItems().toMutableList())
            it.setListener(this)
        }
        // One lambda is shared by all three buttons. It fires on unchecking too, with isChecked
        // false, and it recomputes the state before tracking.
        val onGenderChanged: (CompoundButton, Boolean) -> Unit = { view, isChecked ->
            refreshTermsState()
            val gender = getGenderForView(view)
            RideAnalytics.trackGenderSelection(
                context,
                gender?.description ?: "",
                isChecked
            )
        }

        // Checking a button from code in checkGenderOption also fires this listener when the state
        // actually changes.
        binding.genderPrefFemale.setOnCheckedChangeListener(onGenderChanged)
        binding.genderPrefMale.setOnCheckedChangeListener(onGenderChanged)
        binding.genderPrefNonBinary.setOnCheckedChangeListener(onGenderChanged)
    }

    /**
     * Configure the UI based on a given [ActionButtonState]
     *
     * @param genderState The [ActionButtonState]
     */
    private fun updateTermsState(genderState: ActionButtonState) {
        binding.nextButton.isEnabled = genderState.actionButtonEnabled
        binding.termsHeader.isVisible = genderState.showTerms
        binding.termsList.isVisible = genderState.showTerms
    }

    /**
     * Re-calculate proper UI state
     */
    private fun refreshTermsState() {
        // The order is female, male, non-binary, which differs from the named-argument order used
        // in getSelectedGenderPrefs.
        val checks = arrayOf(
            binding.genderPrefFemale.isChecked,
            binding.genderPrefMale.isChecked,
            binding.genderPrefNonBinary.isChecked
        )
        // A missing adapter counts as terms not accepted.
        val termsAccepted = termsAdapter?.termsAccepted() == true
        updateTermsState(viewModel.computeButtonState(checks, termsAccepted))
    }

    /*
    ********************************************************************************
    * Terms Item Listener
    ********************************************************************************
    */

    override fun onProgress(progress: Int) {
        termsAdapter?.setProgress(progress)
        refreshTermsState()
    }

    override fun onStateChanged(state: Boolean, term: Int) {
        termsAdapter?.updateState(state, term)
        refreshTermsState()
        // The zero-based term index is shifted to one-based for analytics; for example, term 0 is
        // tracked as 1.
        RideAnalytics.trackGenderAttestation(
            context,
            term + 1,
            state
        )
    }

    /*
    ********************************************************************************
    * Observers
    ********************************************************************************
    */

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.url.observe(this) {
            LocationUtility.openUrl(it, context)
        }
        viewModel.prefs.observe(this) { prefs ->
            prefs.forEach { checkGenderOption(it) }
            refreshTermsState()
        }
        viewModel.confirmed.observe(this) { isConfirmed ->
            if (isConfirmed) {
                // Confirmation clears the terms before the state is recomputed, so the button
                // state reflects the reset.
                termsAdapter?.resetTerms()
            }
            refreshTermsState()
        }
    }

    /*
    ********************************************************************************
    * Lifecycle Methods
    ********************************************************************************
    */

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter together with the view, so it does not outlive the layout.
        termsAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before load, so the adapter and button listeners already exist when the prefs and
        // confirmed observers apply the loaded state.
        setupListeners()
        // Passing the container's stored prefs restores any earlier selection when this page is
        // created again.
        viewModel.load(containerViewModel.genderPrefs, containerViewModel.riderId)
    }

    /*
    ********************************************************************************
    * ViewModel Methods
    ********************************************************************************
    */

    override fun createViewModel(): GenderPrefViewModel = ViewModelProvider(this)[GenderPrefViewModel::class.java]

}
