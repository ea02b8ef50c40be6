package ratingfeedback

import com.teltanix.hsd_android_v2.rating.model.StarRating
import us.cylevik.client.data.TripRating

/**
 * Converts a UI [StarRating] to the domain [TripRating].
 *
 * @return The corresponding [TripRating] value.
 */
fun StarRating.toTripRating(): TripRating = when (this) {
    // Exhaustive mapping: one star is UNHAPPY, two is HAPPY and three is SUPER_HAPPY, so a new
    // StarRating value will not compile.
    StarRating.ONE_STAR -> TripRating.UNHAPPY
    StarRating.TWO_STARS -> TripRating.HAPPY
    StarRating.THREE_STARS -> TripRating.SUPER_HAPPY
}
