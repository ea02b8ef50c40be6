/*
 * A pair of nullable start and end DateTimes that are compared by instant and can report their
 * length in fractional days.
 */
package us.cylevik.client

import us.cylevik.client.data.ClientObject
import java.util.Date
import org.joda.time.DateTime

open class DateRange(startDate: DateTime?, endDate: DateTime?) : ClientObject() {
    var startDate: DateTime? = startDate
    var endDate: DateTime? = endDate

    /**
     * Joda's DateTime(Object) treats null as the current time, so a null Date here becomes "now"
     * rather than a null field.
     */
    constructor(startDate: Date?, endDate: Date?) : this(DateTime(startDate), DateTime(endDate))

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other is DateRange) {
            // Compares millis only, so two ranges at the same instants in different zones are
            // equal.
            return startDate?.millis == other.startDate?.millis && endDate?.millis == other.endDate?.millis
        }
        return false
    }

    override fun hashCode(): Int {
        return 31 * (startDate?.hashCode() ?: 0) + (endDate?.hashCode() ?: 0)
    }

    fun getNumDays(): Float {
        val start = startDate?.millis ?: return 0F
        val end = endDate?.millis ?: return 0F

        val diff = end - start
        // For example, 36 hours (129,600,000 ms) gives 1.5, and an end before the start gives a
        // negative value.
        return diff / (24 * 60 * 60 * 1000F)
    }
}
