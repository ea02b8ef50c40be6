/*
 * Builds a two-page flow: a time page, pick-up or drop-off according to the draft's same-pickup
 * flag, and then the summary.
 */
package flow

import app.elements.ElementType
import app.trip.draft.TripDraft

/** Booking a past trip again on a chosen date: its riders and places stay, so only the time and the summary. */
class RepeatingScheduleFlow : ScheduleFlow() {

    override fun buildElements(state: TripDraft): List<ElementType> = listOf(
        if (state.isSamePickup()) ElementType.TRIP_TIME_PICKUP else ElementType.TRIP_TIME_DROP_OFF,
        ElementType.SUMMARY
    )
}
