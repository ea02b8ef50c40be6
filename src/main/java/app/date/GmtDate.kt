/*
 * Represents one instant as calendar fields in GMT plus its millisecond timestamp, which
 * GmtDates.kt reads from a Calendar. Ordering looks only at the timestamp, whereas equality and
 * hashing cover every field. So two instances with the same timestamp always compare as 0 but are
 * equal only if all their fields match too.
 */
package app.date

class GmtDate(
    private val seconds: Int, //  0..59; SECOND from Calendar.get
    private val minutes: Int, //  0..59; MINUTE
    private val hours: Int, //  0..23; HOUR_OF_DAY
    private val dayOfWeek: DayOfWeek, // DAY_OF_WEEK shifted so that Monday is 0
    private val dayOfMonth: Int, //     1..31; DAY_OF_MONTH
    private val dayOfYear: Int, //      1..366; DAY_OF_YEAR
    private val month: Month, //      MONTH=0..11
    private val year: Int, //           YEAR
    private val timestamp: Long //   Milliseconds since 1970
) : Comparable<GmtDate> {

    /**
     * Sorting and min/max use only the timestamp; for example, 1000 sorts before 2000 whatever the
     * other fields hold.
     */
    override fun compareTo(other: GmtDate): Int {
        return timestamp.compareTo(other.timestamp)
    }

    /**
     * Compares the fields one by one and returns false at the first mismatch, checking the
     * timestamp last.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GmtDate) return false

        if (seconds != other.seconds) return false
        if (minutes != other.minutes) return false
        if (hours != other.hours) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (dayOfYear != other.dayOfYear) return false
        if (month != other.month) return false
        if (year != other.year) return false
        return timestamp == other.timestamp
    }

    /**
     * Combines the same nine fields as equals with the usual multiply-by-31 step, so instances
     * that are equal always get the same hash.
     */
    override fun hashCode(): Int {
        var result = seconds
        result = 31 * result + minutes
        result = 31 * result + hours
        result = 31 * result + dayOfWeek.hashCode()
        result = 31 * result + dayOfMonth
        result = 31 * result + dayOfYear
        result = 31 * result + month.hashCode()
        result = 31 * result + year
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "GMTDate(" +
                "seconds=$seconds, " +
                "minutes=$minutes, " +
                "hours=$hours, " +
                "dayOfWeek=$dayOfWeek, " +
                "dayOfMonth=$dayOfMonth, " +
                "dayOfYear=$dayOfYear, " +
                "month=$month, " +
                "year=$year, " +
                "timestamp=$timestamp)"
    }

    companion object {
        private val EPOCH = fromTimestamp(0)
    }

}
