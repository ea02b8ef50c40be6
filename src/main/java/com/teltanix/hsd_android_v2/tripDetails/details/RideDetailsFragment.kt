/*
 * Shows a ride's details as a list and relays the view model's LiveData to the list adapter, the
 * progress indicator, alert dialogs and the activity-scoped container view model. A menu action
 * from the host enters through handleTripAction. The view model picks either a manage-ride dialog,
 * whose chosen option goes back to selectEditOption, or a monitoring notice. Confirm dialogs
 * emitted on dialogConfig call confirmEditOption when the user agrees. Cancellation results pass
 * through handleCancelResult and reach the container either at once or after the preemptive cancel
 * dialog is dismissed. The adapter exists only between onViewCreated and onDestroyView, so every
 * adapter call goes through a null-safe access.
 */
package com.teltanix.hsd_android_v2.tripDetails.details

import us.cylevik.common.mvvm.BaseMvvmFragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import ride.analytics.RideAnalytics
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.preemptiveCancel.PreemptiveCancelDialogFragment
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.tripDetails.bio.DriverBioActivity
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsContainerViewModel
import com.teltanix.hsd_android_v2.tripDetails.details.viewItem.DriverProfileItemView
import com.teltanix.hsd_android_v2.tripDetails.menu.EditOption
import com.teltanix.hsd_android_v2.tripDetails.menu.ManageRideDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRideDetailsBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dialog.AlertDialogBuilder
import dialog.AlertDialogData
import dialog.AlertDialogListener
import app.adapter.ItemListAdapter
import listeners.DriverProfileListener
import listeners.FareDetailsListener
import menu.RideMenuResult
import ridedetails.RideDetailsAdapter
import app.tripdetails.RideCancelState
import app.tripdetails.TripDetailsModel
import trips.TripListener
import us.cylevik.client.data.Trip
import app.map.showShortToastRes
import app.extensions.toJson
import app.map.setVisible

@AndroidEntryPoint
class RideDetailsFragment :
    Hilt_RideDetailsFragment<RideDetailsViewModel>(R.layout.fragment_ride_details),
    DriverProfileListener,
    TripListener,
    FareDetailsListener {

    /**
     * Shared with the host activity; this fragment writes currentTrip and isActive to it and posts
     * cancel states as events.
     */
    private val tripContainerViewModel by activityViewModels<TripDetailsContainerViewModel>()
    private val binding by viewBinding(FragmentRideDetailsBinding::bind)
    /**
     * Nullable because it is tied to the view's lifecycle, while the observers below are tied to
     * the fragment's lifecycle and can outlive the view.
     */
    private var adapter: RideDetailsAdapter? = null

    override fun createViewModel(): RideDetailsViewModel =
        ViewModelProvider(this).get(RideDetailsViewModel::class.java)

    override fun observeViewModel() {
        super.observeViewModel()

        with(viewModel) {
            // Observed with the fragment as owner rather than viewLifecycleOwner, so an emission
            // after onDestroyView finds a null adapter and is skipped.
            rides.observe(this@RideDetailsFragment) {
                adapter?.setItems(it.toMutableList())
            }

            rideState.observe(this@RideDetailsFragment) {
                // Appends the cancel state row to the current list instead of replacing it.
                adapter?.addItem(it)
            }

            // Each emitted trip opens the schedule flow again, once per emission. A trip or
            // confirmation held from before this fragment was recreated (e.g. on rotation) was
            // handled by the fragment it was posted to, so it is not acted on again.
            val handledTrip = trip.value
            trip.observe(this@RideDetailsFragment) { if (it !== handledTrip) ScheduleFlowActivity.start(it, activity) }
            updatedTrip.observe(this@RideDetailsFragment) { tripContainerViewModel.currentTrip = it }

            loadingState.observe(this@RideDetailsFragment) { binding.progressIndicator.setVisible(it) }

            dialogConfig.observe(this@RideDetailsFragment) { dialog ->
                AlertDialogBuilder(requireActivity()).setData(dialog.dialogModel).setListener(object : AlertDialogListener {
                    override fun onPositive() {
                        viewModel.confirmEditOption(dialog.editType)
                    }
                }).show()
            }

            val handledConfirmation = confirmation.value
            confirmation.observe(this@RideDetailsFragment) { if (it !== handledConfirmation) handleCancelResult(it) }

            loading.observe(this@RideDetailsFragment) { tripContainerViewModel.isActive = it }
        }
    }

    /**
     * Handles a cancellation done through this fragment:
     * 1) Log an Analytics event
     * 2) Display a Toast
     * 3) Notify the tripContainerViewModel of the canceled trips, or show the preemptive cancel dialog
     *
     * @param cancelState The [RideCancelState] of the cancellation
     */
    private fun handleCancelResult(cancelState: RideCancelState) {
        RideAnalytics.trackRideCanceled(requireContext(), false, cancelState.ride.driver != null)

        context?.showShortToastRes(
            if (cancelState.isSeriesCanceled) R.string.trip_details_cancel_success_repeating
            else R.string.trip_details_cancel_success
        )

        // With a null or empty preemptive list the event is posted now; otherwise posting waits
        // for onDismiss, which reads the view model's confirmedCancelState.
        if (cancelState.preemptiveCancelTrips.isNullOrEmpty()) {
            tripContainerViewModel.postEvent(cancelState)
        } else {
            showPreemptiveCancelDialog(cancelState.preemptiveCancelTrips)
        }
    }

    private fun setupAdapter() = with(binding) {
        // The profile listener is set inside also and the fare listener afterwards; both must be
        // set before the adapter is attached to the RecyclerView.
        adapter = RideDetailsAdapter().also {
            it.setDriverProfileListener(this@RideDetailsFragment)
        }
        adapter?.setFareListener(this@RideDetailsFragment)
        recyclerView.adapter = adapter

        // Uses viewLifecycleOwner, so these click observers are removed with the view, together
        // with the adapter.
        adapter?.itemClicks?.observe(viewLifecycleOwner) { evt: ItemListAdapter<TripDetailsModel, DriverProfileItemView>.ItemEvent ->
            when (evt.item.viewType) {
                // driver profile item
                5 -> {
                    adapter?.toggleFareDetails()
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()

        // The second argument is false here and also in the cancel tracking call.
        RideAnalytics.trackRideDetails(context, false, viewModel.driver != null)
    }

    fun handleTripAction(trip: Trip?) {
        // The when is exhaustive over RideMenuResult, so a new result type must be handled here as
        // well.
        when (val menuResult: RideMenuResult = viewModel.getMenuFor(trip)) {
            is RideMenuResult.ManageRide -> showManageRideDialog(menuResult.options)
            RideMenuResult.Monitoring -> showMonitoringDialog()
        }
    }

    /**
     * Reuses a dialog already registered under the tag. takeIf stops an attached dialog from being
     * shown twice. The listener is set again each time, so a dialog restored by the fragment
     * manager is wired to this instance.
     */
    private fun showManageRideDialog(options: List<EditOption>) {
        (childFragmentManager.findFragmentByTag("ManageRideDialog") as? ManageRideDialog
            ?: ManageRideDialog.newInstance(options))
            .takeIf { !it.isAdded }
            ?.setListener { viewModel.selectEditOption(it) }
            ?.show(childFragmentManager, "ManageRideDialog")
    }

    private fun showMonitoringDialog() {
        // Does nothing when the fragment is detached from its activity.
        activity?.let {
            AlertDialogBuilder(it).setData(
                AlertDialogData(
                    title = getString(R.string.monitoring_ride_title),
                    positiveButtonTitle = getString(R.string.ok),
                    message = getString(R.string.monitoring_ride_message)
                )
            )
                .show()
        }
    }

    private fun showPreemptiveCancelDialog(trips: List<Trip>) {
        val dialog = PreemptiveCancelDialogFragment.newInstance(trips)
        // The listener is set only on the new instance; a dialog restored from saved state does
        // not get it set here.
        dialog.listener = this
        dialog.show(childFragmentManager, "PreemptiveCancelDialogFragment")
    }

    /**
     * Triggered from [PreemptiveCancelDialogFragment]
     */
    override fun onDismiss() {
        // The dialog can report dismissal after this fragment has been removed; in that case
        // nothing is posted.
        if (!isAdded) return
        viewModel.confirmedCancelState?.also(tripContainerViewModel::postEvent)
    }

    override fun onProfileClick() {
        viewModel.driver?.also {
            startActivity(DriverBioActivity.createIntent(requireContext(), it))
        }
    }

    override fun onTripSelected(ride: Trip?) {
        // A null ride returns before any intent is built.
        startActivity(TripDetailsAndTripTrackingActivity.createTripIntent(requireContext(), ride ?: return))
    }

    override fun onDetailsClick() {
        adapter?.toggleFareDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter so the destroyed view is not kept alive through it.
        adapter = null
    }
    fun updateTrip(trip: Trip?) {
        // Lets the host push a different trip into an existing fragment without recreating it.
        viewModel.setUpWithTrip(trip)
    }
    companion object {
        fun newInstance(trip: Trip?) = RideDetailsFragment().apply {
            arguments = Bundle().apply {
                // With a null trip the bundle is empty and has no "trip" key.
                trip?.toJson()?.let { jsonTrip -> putString("trip", jsonTrip) }
            }
        }
    }
}
