/*
 * Passes the trip list through fragment arguments to the view model, which decodes and maps it
 * into list items; the fragment shows these and turns a tap into a listener callback. newInstance
 * writes the trips as JSON under ARG_TRIPS, the same key the view model reads from its
 * SavedStateHandle. When a trip is picked, the listener hears onTripSelected and then onDismiss.
 */
package com.teltanix.hsd_android_v2.preemptiveCancel

import adapters.PreemptiveCancelAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.preemptiveCancel.PreemptiveCancelViewModel.Companion.ARG_TRIPS
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentPreemptiveCancelDialogBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import trips.TripListener
import app.map.setWidthPercent
import app.map.addItemDecoration
import us.cylevik.client.data.Trip
import app.extensions.toJson

/**
 * Dialog that lists the given trips and reports the one the user picks to the listener.
 */
@AndroidEntryPoint
class PreemptiveCancelDialogFragment : Hilt_PreemptiveCancelDialogFragment(R.layout.fragment_preemptive_cancel_dialog) {
    private val viewModel by viewModels<PreemptiveCancelViewModel>()

    private val binding by viewBinding(FragmentPreemptiveCancelDialogBinding::bind)

    var listener: TripListener? = null
    /**
     * Lives only as long as the view: it is created in setupRecyclerView and dropped in
     * onDestroyView.
     */
    private var adapter: PreemptiveCancelAdapter? = null

    private fun setupRecyclerView() = binding.run {
        this@PreemptiveCancelDialogFragment.setWidthPercent(0.9f)
        adapter = PreemptiveCancelAdapter()
        rideList.adapter = adapter
        rideList.addItemDecoration(R.drawable.recycler_divider_mercury_grey)
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one that follows a selection.
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observers below, which go through the adapter and do nothing while
        // it is null.
        setupRecyclerView()

        viewModel.trips.observe(this) { adapter?.setItems(it.toMutableList()) }
        adapter?.itemClicks?.observe(this) {
            listener?.onTripSelected(it.item.apiTrip)
            dismiss()
        }

        // Called on every view creation, so a recreated view gets the list again.
        viewModel.loadTrips()
    }
    companion object {
        fun newInstance(trips: List<Trip>) = PreemptiveCancelDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_TRIPS, trips.toJson()) }
        }
    }

}
