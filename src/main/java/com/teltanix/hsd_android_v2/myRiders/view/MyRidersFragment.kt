/*
 * Lists the stored riders and opens EditRiderActivity to add or edit one, then folds the result
 * back into the list and into the stored passengers. refreshRiders rebuilds the rows from
 * AppPreferenceStore, sorted, with an add-rider row first. A click picks the add or edit flow by
 * the item's priority. For edits, the row's position waits in selectedPosition until
 * onActivityResult replaces that row, whereas added riders are appended.
 */
package com.teltanix.hsd_android_v2.myRiders.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentMyRidersBinding
import app.core.AppPreferenceStore
import app.riders.adapter.RiderListAdapter
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderActivity
import comparators.PassengerComparator
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import java.util.Collections
import app.passenger.priority.RiderListItem
import app.map.disableChangeAnimations
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.PassengerList
import us.cylevik.client.gson.GsonExtras

class MyRidersFragment : Fragment() {

    private val binding: FragmentMyRidersBinding by viewBinding(FragmentMyRidersBinding::bind)

    private var adapter: RiderListAdapter? = null
    /**
     * Adapter position of the rider sent for editing; it is -1 until a rider row is first clicked.
     */
    private var selectedPosition = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The viewBinding delegate binds to this inflated view, so this layout must match
        // FragmentMyRidersBinding.
        return inflater.inflate(R.layout.fragment_my_riders, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun onRiderAdded(rider: Passenger?) {
        adapter?.addRider(RiderListItem(rider))
        // The adapter and the stored data are updated separately, so both must change for a later
        // refreshRiders to show the same list.
        AppPreferenceStore.addPassenger(rider, context)
    }

    private fun onRiderEdited(rider: Passenger?) {
        adapter?.updateRider(RiderListItem(rider), selectedPosition)
        // The whole passenger list is written back from the adapter rather than one entry being
        // updated.
        AppPreferenceStore.setPassengers(adapter?.getPassengers(), context)
    }

    private fun buildRows(passengers: PassengerList?): List<RiderListItem> {
        val passengerList = mutableListOf<RiderListItem>()
        // With no stored list the result is empty, so not even the add-rider row appears.
        if (passengers == null) {
            return passengerList
        }
        // Sorting happens in place on the list that was passed in.
        Collections.sort(passengers, PassengerComparator())
        // Item type 1 is the add-rider row
        passengerList.add(RiderListItem(1))
        passengerList.addAll(passengers.map { RiderListItem(it) })
        return passengerList
    }

    private fun setupRecyclerView() {
        with(binding) {
            adapter = RiderListAdapter()
            ridersRv.layoutManager = LinearLayoutManager(context)
            ridersRv.adapter = adapter
            adapter?.itemClicks?.observe(viewLifecycleOwner) { event ->
                val position = event.position
                val item = event.item
                // Priority 1 marks the add-rider row built in buildRows. Every other row must
                // carry a passenger, or the !! throws.
                if (item.priority == 1) {
                    val requestCode = RIDER_EDIT_ADD_REQUEST_CODE
                    val intent = EditRiderActivity.createIntent(requireContext())
                    startActivityForResult(intent, requestCode)
                } else {
                    val requestCode = RIDER_EDIT_REQUEST_CODE
                    val intent = EditRiderActivity.createIntent(
                        context = requireContext(),
                        riderToEdit = item.passenger!!
                    )
                    startActivityForResult(intent, requestCode)
                    // Kept so that onActivityResult can replace the row at this position.
                    selectedPosition = position
                }
            }
            ridersRv.disableChangeAnimations()
            refreshRiders()
        }
    }

    fun refreshRiders() {
        adapter?.setItems(buildRows(AppPreferenceStore.getPassengers(context)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed edits change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val passenger: Passenger? = GsonExtras.getExtraFromIntent(
            data,
            "result_extra_passenger",
            Passenger::class.java
        )
        // Any other request code is ignored.
        when (requestCode) {
            RIDER_EDIT_ADD_REQUEST_CODE -> {
                onRiderAdded(passenger)
            }
            RIDER_EDIT_REQUEST_CODE -> {
                onRiderEdited(passenger)
            }
        }
    }
}

private const val RIDER_EDIT_ADD_REQUEST_CODE = 108

private const val RIDER_EDIT_REQUEST_CODE = 120
