/*
 * Builds the one-off booking pages in order. The draft's location mode decides how many non-anchor
 * location pages there are, and its same-pickup flag decides whether the anchor page comes before
 * or after them and which time page is used.
 */
package flow

import app.elements.ElementType
import app.trip.draft.TripDraft
import mode.LocationMode

/**
 * A one-off trip: riders, ride type, the anchor and the other locations (one page for all riders
 * when they share both ends, else one a rider, the anchor last when it is the drop-off), the
 * riders' order when they go to several places, date, time, summary.
 */
class TripScheduleFlow : ScheduleFlow() {

    override fun buildElements(state: TripDraft): List<ElementType> {
        // Never below one, so a draft with zero functional stops still gets a location page.
        val riders = maxOf(state.functionalStopCount, 1)
        val elements = mutableListOf(ElementType.RIDERS, ElementType.ANCHOR_TYPE_SELECTOR)
        val others = if (state.locationMode == LocationMode.SAME_PICKUP_DROPOFF) listOf(ElementType.NON_ANCHOR_LOCATION_FOR_ALL)
            else List(riders) { ElementType.NON_ANCHOR_LOCATION }
        if (state.isSamePickup()) {
            elements += ElementType.ANCHOR_LOCATION
            elements += others
        } else {
            elements += others
            elements += ElementType.ANCHOR_LOCATION
        }
        // Example: three riders with separate places and a same pick-up give RIDERS,
        // ANCHOR_TYPE_SELECTOR, ANCHOR_LOCATION, three NON_ANCHOR_LOCATION, ORDER_RIDERS,
        // TRIP_DATE, TRIP_TIME_PICKUP and SUMMARY. A single location page adds no ordering page.
        if (others.size > 1) elements += ElementType.ORDER_RIDERS
        elements += ElementType.TRIP_DATE
        elements += if (state.isSamePickup()) ElementType.TRIP_TIME_PICKUP else ElementType.TRIP_TIME_DROP_OFF
        elements += ElementType.SUMMARY
        return elements
    }
}
