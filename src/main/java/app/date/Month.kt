/*
 * Maps an index from 0 (January) to 11 (December) to its month; any other index throws.
 */
package app.date

/** Months counted from January (0). */
enum class Month {
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER;

    companion object {
        fun of(ordinal: Int): Month = values()[ordinal]
    }
}
