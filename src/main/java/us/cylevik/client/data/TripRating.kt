/*
 * Converts each trip rating to its lowercase, hyphenated text and back, so
 * fromString(rating.toString()) returns the same rating.
 */
package us.cylevik.client.data

enum class TripRating {
    HAPPY,
    SUPER_HAPPY,
    UNHAPPY;

    override fun toString(): String {
        return when (this) {
            HAPPY -> "happy"
            SUPER_HAPPY -> "super-happy"
            UNHAPPY -> "unhappy"
        }
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Happy" gives null.
         */
        fun fromString(value: String): TripRating? {
            return when (value) {
                "unhappy" -> UNHAPPY
                "happy" -> HAPPY
                "super-happy" -> SUPER_HAPPY
                else -> null
            }
        }
    }
}
