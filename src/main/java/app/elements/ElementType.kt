/*
 * Lists the schedule flow's steps; their declared order fixes each step's ordinal.
 */
package app.elements

/** The steps (pages) of the schedule flow. */
enum class ElementType {
    RIDERS, ANCHOR_TYPE_SELECTOR, ANCHOR_LOCATION, NON_ANCHOR_LOCATION, NON_ANCHOR_LOCATION_FOR_ALL,
    ORDER_RIDERS, TRIP_DATE, TRIP_TIME_PICKUP, TRIP_TIME_DROP_OFF, SUMMARY
}
