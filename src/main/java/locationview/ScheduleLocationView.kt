/*
 * The contract the location step drives: questions about the list and its labels, row updates by
 * position, error and already-selected messages, and a suspending fetch of saved places.
 */
package locationview

import app.booking.view.ScreenView
import locationmodel.ScheduleLocationItem
import us.cylevik.client.data.Location
import us.cylevik.client.data.WaypointLocation

/** The location step: the header, the saved places list and its chosen row, and the step's messages. */
interface ScheduleLocationView : ScreenView {
    fun getItemCount(): Int
    fun hasSelection(): Boolean
    fun getIndividualLabel(): String
    fun getGroupLabel(): String
    fun setHeaderLabel(text: CharSequence, stopNumber: String)
    fun showLocationAlreadySelected()
    fun setLocations(locations: List<ScheduleLocationItem>)
    fun updateItem(item: ScheduleLocationItem, position: Int)
    /**
     * Returns a row model, which may be null.
     */
    fun addLocationItem(item: ScheduleLocationItem?): ScheduleLocationItem?
    fun clearItems()
    fun setItemSelected(position: Int, selected: Boolean)
    fun updateItemState(position: Int, selected: Boolean)
    fun showInvalidDataError()
    fun showEditNotesError()
    fun scrollToPosition(position: Int)
    /**
     * Suspends, so call it from a coroutine; it may return null instead of a list.
     */
    suspend fun fetchLocations(): List<Location>?
    fun scrollToFocusedItem()
    /**
     * The pickup flag picks which of two default note texts comes back.
     */
    fun getDefaultNotes(pickup: Boolean): String
    fun setSelectable(clickable: Boolean)
    fun getHomeLabel(): String
    fun getWaypoint(): WaypointLocation?
}
