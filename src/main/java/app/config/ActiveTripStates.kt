/*
 * Trip states treated as active, which QuariRixRepository uses as its default fetch filter.
 */
package app.config

import us.cylevik.client.data.TripState

object ActiveTripStates {
  val activeStates = listOf(
    TripState.CLAIMED,
    TripState.UNCLAIMED,
    TripState.IN_PROGRESS,
    TripState.WAITING,
    TripState.CHECKED_IN
  )
}
