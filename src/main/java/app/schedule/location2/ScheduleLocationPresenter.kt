/*
 * Drives a screen where the user picks a pickup or dropoff location for a booking's stops, reading
 * the booking from view.getScheduleConfig() and the current rider and element from
 * view.interactionListener. refresh sets the header and rebuilds the list in a coroutine: a header
 * item followed by the favorites sorted by name, with the current waypoint handed to
 * ScheduleLocationAdapter.createItems. selectedItem is shared state that toggleSelection,
 * addLocation and onClickNotes set and that applyLocation later writes edited notes and names
 * into, so a details result lands on the item chosen last. isPickup is recomputed on every read,
 * and detachView clears both stored fields.
 */
package app.schedule.location2

import android.content.Intent
import android.text.Html
import androidx.fragment.app.Fragment
import app.extensions.intOrZero
import app.schedule.location.ScheduleLocationAdapter
import locationmodel.ScheduleLocationItem
import app.resources.LocationManager2
import app.base.presenter.BaseScreenPresenter
import app.trip.booking.TripStateHelper
import locationview.ScheduleLocationView
import mode.LocationMode
import session.BookingSession
import app.session.PromoPresenter
import app.elements.ElementType
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.LocationDetailsActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.map.isBlankOrNull
import app.map.toLowerCaseLocale
import us.cylevik.client.data.Location
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.SettingsTripType
import us.cylevik.client.data.WaypointLocation
import us.cylevik.client.gson.GsonExtras

class ScheduleLocationPresenter : BaseScreenPresenter<ScheduleLocationView>() {
    // Used to determine which currently favorite location is selected (when clicking on stops)
    private var selectedItem: ScheduleLocationItem? = null

    // Procedure notes of the selected location
    private var procedureNotes: String? = null

    /**
     * Compares names lowercased, with a null name treated as an empty string, so null, "Apple" and
     * "bank" sort as null, "Apple", "bank".
     */
    internal class LocationNameComparator : Comparator<Location> {
        override fun compare(o1: Location, o2: Location): Int {
            val s1 = o1.name?.toLowerCaseLocale() ?: ""
            val s2 = o2.name?.toLowerCaseLocale() ?: ""

            return compareValues(s1, s2)
        }
    }

    /**
     * Without a booking config, nothing on the screen is touched.
     */
    override fun refresh() {
        val booking = view.getScheduleConfig()
            ?: return

        val html = Html.fromHtml(buildHeaderText())
        // The header's stop indicator is the rider number as text, or "0" when there is no
        // interaction listener.
        val stopIndicator = "" + riderIndex
        view.setHeaderLabel(html, stopIndicator)

        // The list is rebuilt in a coroutine, so setSelectable below runs before the new items
        // arrive.
        updateLocationListFromState()

        val isPickup = isPickup
        view.setSelectable(isPickup)
    }

    /**
     * Applies a location returned from the details screen: procedureNotes is updated even with no
     * selected item, but the list only changes when an item is selected.
     */
    fun applyLocation(location: Location?) {
        if (location == null) {
            return
        }
        procedureNotes = location.getProcedureNotes(isPickup)
        val item = selectedItem
        if (item != null) {
            item.notes = procedureNotes
            item.name = location.name
            val favoriteLocation = item.location

            if (favoriteLocation != null) {
                favoriteLocation.name = location.name
            }

            // The item is flagged and redrawn at its own position, so the view must still hold it
            // at that index.
            item.isUpdated = true
            val index = item.position
            view.updateItem(item, index)
        }
    }

    // Adds a regular location to the list as a stop
    fun addLocation(location: Location?) {
        if (location == null) {
            return
        }
        // The list is cleared before the new stop is added, so the added item becomes the only
        // entry.
        view.clearItems()

        val isPickup = isPickup
        val procedureNotes = location.getProcedureNotes(isPickup)
        val procedureInstructions = view.getDefaultNotes(isPickup)
        // The item gets the view's default notes, while the location's own procedure notes are
        // kept in procedureNotes for a later save.
        val item = ScheduleLocationAdapter.createItem(location, procedureInstructions, null, true, isPickup)

        // Keep track of this item, so notes can be edited before being saved
        selectedItem = view.addLocationItem(item)

        val lastPosition = view.getItemCount() - 1
        view.scrollToPosition(lastPosition)
        this.procedureNotes = procedureNotes
    }

    val currentWaypoint: WaypointLocation?
        get() {
            // The anchor element uses the booking's shared anchorLocation, and any other element
            // uses the current passenger's location.
            val currentPromo = view.interactionListener ?: return null
            val booking = view.getScheduleConfig() ?: return null
            return if (currentPromo.currentElement() === ElementType.ANCHOR_LOCATION) {
                booking.anchorLocation
            } else booking.getPassengerLocation(currentPassenger)
        }

    val currentPassenger: Passenger?
        get() {
            val currentPromo = view.interactionListener ?: return null
            return getPassengerAt(currentPromo.passengerIndex)
        }

    fun buildHeaderText(): String {
        // The header always uses the past-tense label, such as picked up or dropped off.
        val stopLabelResId = getStopLabelResId(true)
        val stopLabel = view.getStringResource(stopLabelResId)
        // With a shared stop the group label takes only the stop label; otherwise the individual
        // label takes the first name and then the stop label, and with no passenger the header is
        // empty.
        return if (isSameStop) {
            String.format(view.getGroupLabel(), stopLabel)
        } else {
            val currentPassenger = currentPassenger
            if (currentPassenger != null) {
                String.format(view.getIndividualLabel(), currentPassenger.firstName, stopLabel)
            } else ""
        }
    }

    /**
     * Maps the two flags to one of four strings, for example pastTense true with pickup false
     * gives R.string.dropped_off.
     */
    fun getLabelResId(pastTense: Boolean, pickup: Boolean): Int {
        return if (pickup) {
            if (pastTense) R.string.picked_up else R.string.pickup
        } else {
            if (pastTense) R.string.dropped_off else R.string.dropoff
        }
    }

    fun getStopLabelResId(pastTense: Boolean): Int {
        return getLabelResId(pastTense, isPickup)
    }

    val riderIndex: Int
        get() {
            val promo: PromoPresenter = view.interactionListener ?: return 0
            return promo.riderNumber
        }

    val isSameStop: Boolean
        get() {
            // Defaults to true without a listener or booking. It is true only with more than one
            // stop and either the anchor element or SAME_PICKUP_DROPOFF, so a single stop is never
            // shared.
            val promo: PromoPresenter = view.interactionListener ?: return true
            val booking: BookingSession = view.getScheduleConfig() ?: return true
            val locationSelectionType = booking.locationMode
            val anchorType = promo.currentElement()
            val numStops = passengerCount

            return ((numStops > 1 && anchorType === ElementType.ANCHOR_LOCATION) // Same pickup/dropoff for all
                    || (numStops > 1 && locationSelectionType === LocationMode.SAME_PICKUP_DROPOFF))
        }

    val passengerCount: Int
        get() {
            val booking = view.getScheduleConfig() ?: return 0
            // A null stops list counts as zero.
            return booking.stops?.size.intOrZero()
        }

    fun getPassengerAt(index: Int): Passenger? {
        val booking = view.getScheduleConfig() ?: return null
        val tripPassengers = booking.stops

        // Returns null with no booking, no stops, or an index at or past the end; for example,
        // index 2 with two stops gives null.
        return if (tripPassengers != null && tripPassengers.isNotEmpty() && index < tripPassengers.size) tripPassengers[index].passenger else null
    }

    fun getRequiresNotes(selectedLocation: WaypointLocation? = view.getWaypoint()): Boolean {
        // Only a pickup can require notes, and only when both the waypoint's own instructions and
        // its location's pickup procedure instructions are blank or null.
        return isPickup && selectedLocation != null && selectedLocation.instructions.isBlankOrNull() &&
                selectedLocation.location?.pickupProcedure?.instructions.isBlankOrNull()
    }

    val isPickup: Boolean
        get() {
            // Defaults to pickup without a listener or booking. riderNumber is reduced by one
            // before the mode checks.
            val promo: PromoPresenter = view.interactionListener ?: return true
            val booking: BookingSession = view.getScheduleConfig() ?: return true
            val riderIndex: Int = promo.riderNumber - 1

            val restrictedMode: LocationMode? = booking.locationMode

            return when (restrictedMode) {
                // In the shared-pickup modes only riderNumber 1 picks up. Under SAME_DROPOFF with
                // two stops, riderNumber 1 and 2 pick up and riderNumber 3 does not. Any other
                // mode, including null, is a pickup.
                LocationMode.SAME_PICKUP, LocationMode.SAME_PICKUP_DROPOFF -> riderIndex == 0
                LocationMode.SAME_DROPOFF -> riderIndex < booking.stops?.size.intOrZero()
                else -> true
            }
        }

    // Toggling selection by clicking on a favorite location item
    fun toggleSelection(item: ScheduleLocationItem?) {
        if (item == null) {
            return
        }
        // The current item needs to be deselected
        if (item.isSelected) {
            view.setItemSelected(item.position, false)
            view.updateItemState(item.position, false)
        } else {
            // This location is already used by another stop
            if (isAlreadySelected(item)) {
                // A location already used by another stop leaves the current selection and
                // selectedItem unchanged.
                view.showLocationAlreadySelected()
                return
            }
            // The previous selection is cleared before the new one is set, so at most one item
            // shows as selected.
            unselectCurrent()
            view.setItemSelected(item.position, true)
            view.updateItemState(item.position, true)
            view.scrollToPosition(item.position)
        }
        selectedItem = item
    }

    private fun unselectCurrent() {
        // Need to clear existing selection state; -1 when nothing is selected
        val item = selectedItem
        val index = item?.position ?: -1
        view.setItemSelected(index, false)
        view.updateItemState(index, false)
    }

    /**
     * Runs in the presenter scope and returns its Job. A null item, fragment, location or context
     * ends it silently.
     */
    fun onClickNotes(clickedItem: ScheduleLocationItem?, fragment: Fragment?): Job = scope.launch {
        if (clickedItem == null || fragment == null) {
            return@launch
        }

        val item = clickedItem.location
            ?: return@launch
        val context = fragment.context
            ?: return@launch

        // A location that isn't saved as a favorite yet prompts the user first
        if (!LocationManager2.localFavoriteLocationAlreadyExists(item.placeId, context)) {
            view.showEditNotesError()
            return@launch
        }

        // Store the current notes on the location before opening its details
        val isPickup = isPickup

        // Pending notes are written onto the location before it is serialized into the intent, so
        // the details screen opens with them.
        procedureNotes?.let {
            TripStateHelper.setProcedureInstructions(item, it, isPickup)
        }

        val intent = Intent(fragment.context, LocationDetailsActivity::class.java)
        intent.putExtra("isPickup", isPickup)
        GsonExtras.putJsonExtra(intent, "extraLocation", item)

        // The details result comes back to this fragment under request code 109.
        fragment.startActivityForResult(intent, 109)

        // Keep track of selected item so it can be used when notes are saved/edited
        selectedItem = clickedItem
    }

    private fun isAlreadySelected(item: ScheduleLocationItem?): Boolean {
        val booking: BookingSession = view.getScheduleConfig() ?: return false
        if (item == null) {
            return false
        }
        val tripWaypoints: List<WaypointLocation>? = booking.locations
        var waypoints: MutableList<WaypointLocation> = ArrayList()

        // For a pickup, conflicts are looked up among dropoff waypoints, and for a dropoff among
        // pickup waypoints. A private carpool also adds the remaining waypoints from a cloned
        // trip, which for dropoffs happens even when the booking has no locations.
        if (isPickup) {
            waypoints.addAll(TripStateHelper.getDropoffLocations(tripWaypoints))
            if (booking.tripType === SettingsTripType.PRIVATE_CARPOOL && !waypoints.isEmpty()) {
                waypoints.addAll(TripStateHelper.getWaypointsExcluding(booking.cloneTrip(), waypoints))
            }
        } else {
            waypoints = ArrayList(TripStateHelper.getPickupLocations(tripWaypoints))
            if (booking.tripType === SettingsTripType.PRIVATE_CARPOOL && (!waypoints.isEmpty() || tripWaypoints == null)) {
                waypoints.addAll(TripStateHelper.getOtherWaypointLocations(booking.cloneTrip(), waypoints))
            }
        }
        for (waypoint in waypoints) {
            val location = waypoint.location
            // Matches by location equality, so an item or waypoint without a location never
            // conflicts.
            if (location != null && item.location != null && location == item.location) {
                return true
            }
        }
        return false
    }

    // Builds the list items from the favorites, sorted by name, and the preselected stop
    private suspend fun getFavoriteLocationModelList(preselectedLocation: WaypointLocation?): List<ScheduleLocationItem> {
        val favorites = view.fetchLocations()
        // A null favorites result is passed on as null, and sorting is skipped for fewer than two
        // entries.
        val mutableFavorites = favorites?.toMutableList()

        // Sorting favorites alphabetically by name
        if (mutableFavorites != null && mutableFavorites.size > 1) {
            mutableFavorites.sortWith(LocationNameComparator())
        }

        val isPickup = isPickup
        val procedureInstructions = view.getDefaultNotes(isPickup)
        val tripDurationStatuses = view.getHomeLabel()

        // The view's home label goes to createItems as the tripDurationStatuses argument.
        return ScheduleLocationAdapter.createItems(mutableFavorites, preselectedLocation, procedureInstructions, tripDurationStatuses, isPickup)
    }

    // Rebuilds the location list from the current state and passes it to the view
    private fun updateLocationListFromState() {
        scope.launch {
            try {
                val locationSelection = currentWaypoint
                val items: MutableList<ScheduleLocationItem> = ArrayList()
                // The item built with 1 is placed first, ahead of the favorites.
                val headerItem = ScheduleLocationItem(1)

                items.add(headerItem)
                // This suspends while favorites load. An exception before setLocations leaves the
                // view's previous list in place.
                items.addAll(getFavoriteLocationModelList(locationSelection))
                view.setLocations(items)
                view.scrollToFocusedItem()
            } catch (e: Throwable) {
                // Failures are ignored
            }
        }
    }

    override fun detachView() {
        // Clearing both fields keeps a reattached view from having a result applied to an item
        // from the old list.
        super.detachView()
        selectedItem = null
        procedureNotes = null
    }
}
