/*
 * Shows the details of a finished trip and lets the rider rate it or book it again. The view model
 * publishes a TripSummaryModel, and applyUiState copies it into the views and the waypoint
 * adapter. The feedback button starts the rating screen. The schedule-again button opens a dialog,
 * and the date picked there comes back as a fragment result keyed "request_key_schedule_again",
 * which then starts the schedule flow. An OK result from either launched screen finishes the host
 * activity.
 */
package com.teltanix.hsd_android_v2.tripDetails.detailsCompleted

import waypoints.WaypointListAdapter
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import app.binding.TripDetailsBinding as FragmentCompletedRideDetailsBinding
import com.teltanix.hsd_android_v2.rating.RateTripActivity
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.scheduleAgain.ScheduleAgainDialogFragment
import com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.scheduleAgain.ScheduleAgainHelper
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate
import extensions.TripParcels
import app.tripsummary.TripSummaryModel
import org.joda.time.DateTime
import app.map.setVisible
import us.cylevik.client.data.Trip
import ride.analytics.RideAnalytics

class CompletedRideDetailsFragment :
    Hilt_CompletedRideDetailsFragment<CompletedRideDetailsViewModel>(R.layout.fragment_completed_ride_details) {

    private val bindingDelegate: FragmentViewBindingDelegate<FragmentCompletedRideDetailsBinding> =
        FragmentViewBindingDelegate(this, FragmentCompletedRideDetailsBinding::bind)
    private val binding: FragmentCompletedRideDetailsBinding by bindingDelegate
    /**
     * Nullable because it belongs to the current view only: setupViews creates a new adapter for
     * each view, and onDestroyView drops it.
     */
    private var adapter: WaypointListAdapter? = null

    // Activity Result launchers
    private val rateTripLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onRateTripResult(result)
        }

    /**
     * Both launchers are created as property initializers, so they are registered while the
     * fragment is being constructed, which the Activity Result API requires before the fragment
     * reaches the created state.
     */
    private val scheduleFlowLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onScheduleFlowResult(result)
        }

    override fun createViewModel(): CompletedRideDetailsViewModel {
        return ViewModelProvider(this).get(CompletedRideDetailsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Registered on each view creation with this fragment as lifecycle owner; a new
        // registration for the same key replaces the previous listener.
        registerResultListeners()
        RideAnalytics.trackCompletedRideDetails(context)
    }

    override fun observeExternalLinks() {
        super.observeExternalLinks()
        // Observing with viewLifecycleOwner ties updates to the current view, and a new view gets
        // the latest state again from LiveData.
        viewModel.state.observe(viewLifecycleOwner) { applyUiState(it) }
    }

    private fun setupViews() {
        WaypointListAdapter().also {
            adapter = it
            binding.waypointListView.adapter = it
        }

        binding.feedbackButton.setOnClickListener {
            // The trip is parsed from the saved JSON at click time, not kept as a field.
            launchRateTrip(viewModel.loadTrip())
        }
        binding.scheduleAgainButton.setOnClickListener { showScheduleAgainDialog() }
    }

    // region Bindings

    private fun applyUiState(state: TripSummaryModel) {
        // The waypoints are copied into a mutable list before they are handed to the adapter.
        adapter?.setItems(state.waypoints.toMutableList())

        // The repeating view is filled only when the data is present, but its visibility is
        // updated on every state, so a later state without repeating data hides it.
        state.repeating?.let {
            binding.repeatingView.setData(it)
        }
        binding.repeatingView.setVisible(state.repeating != null)
        binding.driverName.text = state.driverName
        binding.feedbackButton.setVisible(state.showFeedback)

        binding.durationValue.text = state.duration
        binding.distanceValue.text = state.distance

        // A null total shows as empty text, and a null or blank total hides the view.
        binding.totalValue.text = state.total ?: ""
        binding.totalValue.setVisible(!state.total.isNullOrBlank())

        binding.scheduleAgainButton.setVisible(state.showScheduleAgain)
    }
    // endregion

    // region Helpers
    private fun showScheduleAgainDialog() {
        val model = viewModel.buildScheduleAgainModel()
        // Shown in childFragmentManager so its result reaches the listener that
        // registerResultListeners puts on the same manager under the key built into the model.
        ScheduleAgainDialogFragment.newInstance(model)
            .show(childFragmentManager, "ScheduleAgainDialogFragment")
    }

    private fun launchRateTrip(trip: Trip) {
        val intent = RateTripActivity.createIntent(requireContext(), trip)
        rateTripLauncher.launch(intent)
    }

    private fun onRateTripResult(result: ActivityResult) {
        // Canceled or any other non-OK result leaves this screen open.
        if (result.resultCode != Activity.RESULT_OK) return
        activity?.finish()
    }

    private fun onScheduleFlowResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        activity?.finish()
    }

    private fun registerResultListeners() {
        childFragmentManager.setFragmentResultListener(
            "request_key_schedule_again",
            this
        ) { _, bundle ->
            val selectedDate: ScheduleAgainDialogFragment.SelectedDate =
                if (Build.VERSION.SDK_INT >= 33) {
                    // From API 33 the typed lookup is used; older versions use the untyped lookup
                    // with a safe cast. A missing or wrong-typed value gives null and ends the
                    // handling without starting the schedule flow.
                    bundle.getParcelable("selected_date", ScheduleAgainDialogFragment.SelectedDate::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("selected_date") as? ScheduleAgainDialogFragment.SelectedDate
                } ?: return@setFragmentResultListener

            val selectedDateTime: DateTime =
                ScheduleAgainHelper.withSelectedDate(selectedDate, viewModel.loadTrip())

            // loadTrip parses the JSON again here, so this Trip is a separate object from the one
            // passed to the helper above.
            val intent = ScheduleFlowActivity.createIntent(requireContext(), viewModel.loadTrip(), selectedDateTime)
            scheduleFlowLauncher.launch(intent)
        }
    }
    // endregion

    override fun onDestroyView() {
        // Drops the adapter with the view so it is not kept after the view is destroyed.
        adapter = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(trip: Trip): CompletedRideDetailsFragment {
            return CompletedRideDetailsFragment().apply {
                arguments = Bundle().apply {
                    // The trip travels as a JSON string under COMPLETED_TRIP, and the view model's
                    // loadTrip reads it back through its SavedStateHandle.
                    putString(CompletedRideDetailsViewModel.COMPLETED_TRIP, TripParcels.toJson(trip))
                }
            }
        }
    }
}
