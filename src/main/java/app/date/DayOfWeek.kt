/*
 * Maps an index from 0 (Monday) to 6 (Sunday) to its day; any other index throws.
 */
package app.date

/** Days of the week counted from Monday (0). */
enum class DayOfWeek {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

    companion object {
        fun of(ordinal: Int): DayOfWeek = values()[ordinal]
    }
}
