/*
 * Each subclass decides the page list from a trip draft, and this base caches the latest list so
 * the pager can read the count and per-position types without the draft. It also compares a saved
 * draft with the edited one, reports the first kind of change it finds, and derives a
 * same-drop-off flag and whether a change is allowed. Call getElements before the count and
 * lookups, or they see an empty list.
 */
package flow

import app.elements.ElementType
import app.trip.booking.TripStateHelper
import app.trip.draft.TripDraft

/**
 * The pages a booking goes through, worked out from the draft. The last list built is the one
 * the page count and element lookups read.
 */
abstract class ScheduleFlow {

    private var elements: List<ElementType> = emptyList()

    protected abstract fun buildElements(state: TripDraft): List<ElementType>

    fun getElements(state: TripDraft?): List<ElementType>? {
        // A null draft leaves the cached list untouched and returns null.
        state ?: return null
        elements = buildElements(state)
        return elements
    }

    fun getPageCount(): Int = elements.size

    /**
     * A position out of range gives null instead of throwing, and so does any position before the
     * first build.
     */
    fun getElementType(position: Int): ElementType? = elements.getOrNull(position)

    /**
     * What changed between the saved and the current draft, earliest page first: 6 riders,
     * 1 ride type, 2 locations, 7 date, 3 time; -1 when nothing did.
     */
    fun getChangeType(current: TripDraft?, saved: TripDraft?): Int {
        if (current == null || saved == null) return -1
        // The checks run in this order and the first hit wins, so a draft that differs in both
        // riders and time reports 6.
        return when {
            TripStateHelper.listsDiffer(current.getStops()?.map { it.passenger }, saved.getStops()?.map { it.passenger }) -> 6
            current.locationMode != saved.locationMode -> 1
            locationsChanged(current, saved) -> 2
            current.year != saved.year || current.month != saved.month || current.day != saved.day -> 7
            current.hour != saved.hour || current.minute != saved.minute -> 3
            else -> -1
        }
    }

    /** True for a location change on a draft whose riders share the drop-off; null without drafts. */
    fun getChangeFlag(current: TripDraft?, saved: TripDraft?): Boolean? {
        if (current == null || saved == null) return null
        // Only a draft in SAME_DROPOFF mode can give true; a location change in any other mode
        // gives false.
        return current.locationMode == mode.LocationMode.SAME_DROPOFF && locationsChanged(current, saved)
    }

    /** The page list is rebuilt only when something changed. */
    fun isChangeAllowed(current: TripDraft?, saved: TripDraft?): Boolean = getChangeType(current, saved) != -1

    private fun locationsChanged(current: TripDraft, saved: TripDraft) = TripStateHelper.locationsChanged(
        saved.getAnchorLocation(), saved.passengerLocationList, current.getAnchorLocation(), current.passengerLocationList
    )
}
