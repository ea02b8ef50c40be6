/*
 * Shows a live tracking map for one trip, with its ride status, a banner and ways to reach the
 * driver or support. On view creation it sets up the map, starts tracking in the fragment-scoped
 * view model and logs a watch-ride event. observeViewModel then routes each LiveData stream to the
 * map camera, banner, status view or driver bio screen. Call and SMS actions open the phone app
 * and then report the attempt, while feedback hands the trip to the activity-scoped container view
 * model.
 */
package com.teltanix.hsd_android_v2.tripDetails.tracking

import ride.analytics.RideAnalytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import app.binding.RideStatusMapBinding as FragmentElnoViaBinding
import com.teltanix.hsd_android_v2.tripDetails.bio.DriverBioActivity
import com.teltanix.hsd_android_v2.tripDetails.contact.ContactDialog
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsContainerViewModel
import contacts.Contact
import contacts.ContactListener
import contacts.SupportListener
import converters.LocationConverter
import extensions.TripParcels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.location2.PhoneIntents
import ridestatus.RideStatusListener
import us.cylevik.client.data.Trip
import us.cylevik.client.request.noShow.CommunicationSource
import us.cylevik.common.map.MapOverview

class ElnoViaFragment : Hilt_ElnoViaFragment<ElnoViaViewModel>(R.layout.fragment_ride_tracking),
    RideStatusListener, ContactListener, SupportListener {

    private val binding by viewBinding(FragmentElnoViaBinding::bind)

    /**
     * Scoped to the host activity, so a trip selected here is seen by whatever else in that
     * activity observes this view model.
     */
    private val viewModel2: TripDetailsContainerViewModel by activityViewModels()

    override fun onCallRequested(user: Contact) {
        PhoneIntents.dialNumber(activity, user.phone)
        // The attempt is reported right after the dial intent is sent, whether or not the user
        // goes on to place the call.
        viewModel.contactUserAttempted(user.id, user.phone, CommunicationSource.CALL)
    }

    override fun onSmsRequested(user: Contact) {
        PhoneIntents.sendSms(activity, user.phone)
        viewModel.contactUserAttempted(user.id, user.phone, CommunicationSource.SMS)
    }

    override fun onContactDriverClicked() {
        val uuid = viewModel.tripUuid ?: return  //make sure there is a ride uuid set to load contacts
        // Looking the dialog up by tag lets repeated taps reuse one instance instead of stacking
        // new dialogs.
        val previousDialog = childFragmentManager.findFragmentByTag("ContactDialog") as? ContactDialog
        val contactDialog = previousDialog ?: ContactDialog.newInstance(uuid)
        if (contactDialog.isAdded) {
            return  //dialog is already shown, get out
        }
        // Listeners are set again on each show, so a reused dialog still calls back into this
        // fragment.
        contactDialog
            .setContactListener(this)
            .setSupportListener(this)
            .show(childFragmentManager, "ContactDialog")
    }

    override fun createViewModel() = ViewModelProvider(this).get(ElnoViaViewModel::class.java)

    fun showTrip(trip: Trip) {
        viewModel.updateTrip(trip)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpMap()
        viewModel.startTracking()
        RideAnalytics.trackWatchRide(context)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The first emission uses the view model's initial isFollowing value, and every later
        // emission uses true.
        viewModel.mapOverviewLiveData.observe(this) { mapOverview: MapOverview ->
            binding.mapView.setMapOverview(mapOverview, viewModel.isFollowing, false)
            // fit the camera to all trip stops plus the driver's last known position
            mapOverview.allLocations()?.toMutableList()?.apply {
                viewModel.driverPosition?.let {
                    // If the position can't be converted, return@apply only leaves the block, so
                    // the camera still fits the stops without the driver.
                    add(LocationConverter.toLatLng(it) ?: return@apply)
                }
            }?.also {
                binding.mapView.fitToLocations(it, viewModel.isFollowing)
            }
            viewModel.isFollowing = true
        }

        viewModel.driverLocationLiveData.observe(this) { currentLocation ->
            binding.mapView.moveToLocation(LocationConverter.toLatLng(currentLocation), currentLocation.bearing, viewModel.viewProfileLabel)
            // When a map center is set, the camera snaps back to it after every driver move.
            viewModel.mapCenter?.let { binding.mapView.fitToLocations(listOf(it), true) }
        }

        // Each emission opens the driver bio screen, so any value pushed here launches a new
        // activity.
        viewModel.driverLiveData.observe(this) { driver ->
            val intent = DriverBioActivity.createIntent(requireContext(), driver)
            context?.startActivity(intent)
        }

        viewModel.title2.observe(this) { title ->
            binding.rideBanner.text = title
        }

        viewModel.rideStatusLiveData.observe(this) { data ->
            binding.rideStatusView.setData(data)
        }
    }

    override fun onLeaveFeedbackClicked() {
        viewModel2.selectTrip(viewModel.getTrip())
    }

    override fun onSupportCallRequested() {
        PhoneIntents.dialNumber(activity, context?.getString(R.string.support_number_call))
    }

    override fun onSupportSmsRequested() {
        PhoneIntents.sendSms(activity, context?.getString(R.string.support_number_text))
    }


    private fun setUpMap() {
        binding.rideStatusView.listener = this
        binding.mapView.apply {
            setLocationEnabled(buttonEnabled = false)
            ownerLifecycle = lifecycle
            // A null marker is ignored, and the marker title is passed on as the profile to open.
            setInfoClickListener { marker ->
                if (marker == null) return@setInfoClickListener
                viewModel.onProfileClicked(marker.title)
                marker.hideInfoWindow()
            }
        }
    }

    companion object {
        fun newInstance(trip: Trip) = ElnoViaFragment().apply {
            arguments = Bundle().apply {
                // The trip travels as JSON under the "trip" key, so whatever reads it back must
                // use that same key.
                putString("trip", TripParcels.toJson(trip))
            }
        }
    }
}
