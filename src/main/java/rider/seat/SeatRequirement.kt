/*
 * Lists the three seat kinds a rider can be marked as needing.
 */
package rider.seat

enum class SeatRequirement {
    CAR_SEAT,
    BOOSTER_SEAT_REQUIRED,
    BOOSTER_SEAT_OPTIONAL
}
