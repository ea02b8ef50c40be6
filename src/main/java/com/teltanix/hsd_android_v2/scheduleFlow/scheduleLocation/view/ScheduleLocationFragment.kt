/*
 * Shows the stop locations for one schedule step in a RecyclerView and passes list events to
 * ScheduleLocationPresenter, which drives the list back through the ScheduleLocationView methods
 * here. The adapter is created in initViews, so until then every adapter-backed method does
 * nothing or returns null, false or a zero count. Expanding an item asks the presenter for notes,
 * collapsing toggles its selection, and changing one opens LocationDetailsActivity with request
 * code 110. The location returned from that activity is handed back to the presenter in
 * onActivityResult.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.scheduleLocation.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import ride.analytics.RideAnalytics

import app.binding.ScheduleLocationBinding

import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.BaseScheduleFragment
import com.teltanix.hsd_android_v2.tripDetails.LocationDetailsActivity

import app.dialog.MessageDialogBuilder
import app.extensions.intOrZero
import app.schedule.location.ScheduleLocationAdapter
import locationmodel.ScheduleLocationItem
import app.schedule.location2.ScheduleLocationPresenter
import app.resources.LocationManager2
import locationview.ScheduleLocationView

import app.map.showShortToast
import us.cylevik.client.data.Location
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.WaypointLocation
import us.cylevik.client.gson.GsonExtras
import us.cylevik.common.view.RecyclerDivider

import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class ScheduleLocationFragment : BaseScheduleFragment<ScheduleLocationView,
        ScheduleLocationPresenter>(), ScheduleLocationView, ScheduleLocationAdapter.Listener {

    private val binding by viewBinding(ScheduleLocationBinding::bind)
    private var adapter: ScheduleLocationAdapter? = null
    /**
     * Read lazily because resources are only reachable once the fragment is attached; it is passed
     * to the RecyclerDivider in initViews.
     */
    private val standardMargin by lazy { resources.getDimensionPixelSize(R.dimen.standard_margin_XL) }

    /**
     * The adapter is null before initViews, so the nullable count goes through intOrZero.
     */
    override fun getItemCount() = adapter?.itemCount.intOrZero()
    /**
     * The step counts as done only when an item is expanded and the presenter does not require
     * notes; a null adapter gives false.
     */
    override fun hasSelection() = adapter?.hasExpandedItem() == true && presenter.getRequiresNotes().not()
    override fun getIndividualLabel(): String = getString(R.string.schedule_location_individual)
    override fun getGroupLabel(): String = getString(R.string.schedule_location_group)

    override fun setHeaderLabel(text: CharSequence, stopNumber: String) {
        binding.headerView.text = text
        binding.stopNumberTextView.text = stopNumber
    }

    override fun refreshPresenter(currentItem: Int) {
        super.refreshPresenter(currentItem)

        // Logged after the base refresh, using the presenter's isPickup value at that point.
        RideAnalytics.trackBookingLocation(context, presenter.isPickup)
    }

    override fun initViews() {
        with(binding) {
            // Registering the fragment routes the adapter's expand, collapse and change events to
            // onItemExpanded, onItemCollapsed and onItemChanged below.
            adapter = ScheduleLocationAdapter().also {
                it.setListener(this@ScheduleLocationFragment)
            }
            scheduleLocationRv.addItemDecoration(RecyclerDivider(
                    context,
                    R.drawable.recycler_divider,
                    standardMargin
            ))
            scheduleLocationRv.layoutManager = LinearLayoutManager(context)
            // Qualified so the fragment's adapter field is used inside the with(binding) block.
            scheduleLocationRv.adapter = this@ScheduleLocationFragment.adapter
        }
    }

    override fun showLocationAlreadySelected() {
        // The label is looked up with the inverted isPickup flag, so the toast names the opposite
        // end of the trip.
        val label = getString(presenter.getLabelResId(false, presenter.isPickup.not()))
        context?.let {
            it.showShortToast(getString(R.string.location_already_selected, label))
        }
    }

    override fun setLocations(locations: List<ScheduleLocationItem>) {
        adapter?.setItems(locations.toMutableList())
    }

    override fun updateItem(item: ScheduleLocationItem, position: Int) {
        adapter?.replaceItem(item, position)
    }

    /**
     * Returns the item at the last index after adding, e.g. 3 items become 4 and getItem(3) is
     * returned; null when there is no adapter.
     */
    override fun addLocationItem(item: ScheduleLocationItem?) =
            adapter?.run {
                addItem(item)
                getItem(itemCount.intOrZero() - 1)
            }

    override fun clearItems() {
        // Items stay in the list; only their states are normalized.
        adapter?.normalizeStates()
    }

    /**
     * Selection from the presenter maps to the adapter's expanded state, while updateItemState
     * below maps to its selected state.
     */
    override fun setItemSelected(position: Int, selected: Boolean) {
        adapter?.setExpanded(position, selected)
    }

    override fun updateItemState(position: Int, selected: Boolean) {
        adapter?.setSelected(position, selected)
    }

    /**
     * No expanded item shows the generic invalid-data dialog; an expanded item that still needs
     * notes shows the notes dialog. A null adapter does not match == false, so it falls through to
     * the notes check.
     */
    override fun showInvalidDataError() {
        activity?.let { safeActivity ->
            if (adapter?.hasExpandedItem() == false) {
                MessageDialogBuilder(safeActivity)
                    .setOkButton()
                    .setTitleAndBodyRes(
                        R.string.invalid_data,
                        R.string.select_location
                    )
                    .show()
            } else if (presenter.getRequiresNotes()) {
                showPickupNotesDialog()
            }
        }
    }

    private fun showPickupNotesDialog() {

        // Dismissing the dialog sends the adapter's selected item, possibly null, back through
        // onItemExpanded, which calls presenter.onClickNotes.
        activity?.let { safeActivity ->
            MessageDialogBuilder(safeActivity)
                .setOkButton()
                .setTitleAndBodyRes(
                    R.string.pickup_notes_required,
                    R.string.pu_notes_importance
                ).setListener { _ ->
                   adapter?.getSelectedItem().also { selectedItem ->
                       onItemExpanded(selectedItem)
                   }
                }
                .show()
        }
    }

    override fun showEditNotesError() {
        activity?.let { safeActivity ->
            MessageDialogBuilder(safeActivity)
                .setOkButton()
                .setTitleAndBodyRes(
                    R.string.something_went_wrong,
                    R.string.error_edit_notes_title
                ).show()
        }
    }



    /**
     * Puts the item 20 pixels below the list top; the safe cast makes this a no-op for any other
     * layout manager.
     */
    override fun scrollToPosition(position: Int) {
        (binding.scheduleLocationRv.layoutManager as? LinearLayoutManager?)?.scrollToPositionWithOffset(position, 20)
    }

    /**
     * Returns null when the fragment has no context.
     */
    override suspend fun fetchLocations() =
            context?.let {
                LocationManager2.obtainInstance().getAllFavoriteLocations(it)
            }

    override fun scrollToFocusedItem() {
        // -1 covers both a missing adapter and no expanded item.
        val position = adapter?.findExpandedIndex() ?: -1
        if (position != -1) {
            scrollToPosition(position)
        }
    }

    override fun onItemExpanded(item: ScheduleLocationItem?) {
        presenter.onClickNotes(item,this)
    }

    override fun onItemCollapsed(item: ScheduleLocationItem?) {
        presenter.toggleSelection(item)
    }

    /**
     * The item argument is not used; only the pickup flag is sent, and the result returns with
     * request code 110.
     */
    override fun onItemChanged(item: ScheduleLocationItem?) {
        val intent = Intent(context, LocationDetailsActivity::class.java)
        intent.putExtra("isPickup", presenter.isPickup)
        startActivityForResult(intent, 110)
    }

    override fun getDefaultNotes(pickup: Boolean): String =
        if (pickup) {
            getString(R.string.location_details_default_pickup_notes)
        } else {
            getString(R.string.location_details_default_dropoff_notes)
        }

    override fun setSelectable(clickable: Boolean) {
        adapter?.setPickupWaypoint(clickable)
    }

    override fun getHomeLabel() = getString(R.string.location_home);

    override fun createPresenter() = ScheduleLocationPresenter()

    override fun getWaypoint(): WaypointLocation? =
            adapter?.getSelectedWaypoint()

    fun getPassenger(): Passenger? = presenter.currentPassenger

    /**
     * Any result other than RESULT_OK is ignored. The Location is read from the "extraLocation"
     * extra before the null check, and a null data leaves the presenter untouched. Code 109
     * applies the location, while 110, the code onItemChanged uses, adds it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        val location =
                GsonExtras.getExtraFromIntent(data,
                        "extraLocation",
                        Location::class.java)

        when (requestCode) {
            109 -> {
                if (data != null) {
                    presenter.applyLocation(location)
                }
            }
            110 -> {
                if (data != null) {
                    presenter.addLocation(location)
                }
            }
        }
    }

    /**
     * Only inflates the layout; the viewBinding delegate binds to this view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.view_schedule_location, container, false)
}
