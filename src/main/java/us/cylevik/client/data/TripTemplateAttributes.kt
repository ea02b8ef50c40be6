/*
 * Collects the schedule chosen for a template: start and end dates, chosen weekdays and a time
 * zone name. setDays is the only way to set the days, and it writes selectedDays and the seven
 * flags together. The time zone field is marked transient and takes no part in equals.
 */
package us.cylevik.client.data

import androidx.annotation.StringDef

import java.util.Calendar

import org.joda.time.DateTime

import us.cylevik.client.util.CopyUtils

class TripTemplateAttributes {

    var startDate: DateTime? = null
    var endDate: DateTime? = null

    var sunday: Boolean = false
        private set
    var monday: Boolean = false
        private set
    var tuesday: Boolean = false
        private set
    var wednesday: Boolean = false
        private set
    var thursday: Boolean = false
        private set
    var friday: Boolean = false
        private set
    var saturday: Boolean = false
        private set

    var selectedDays: List<Int>? = null
        private set

    @Transient
    var timeZoneName: String? = null

    /**
     * Two attributes are equal when CopyUtils finds their start dates, end dates and selectedDays
     * lists equal; the seven flags and the time zone are not compared.
     */
    override fun equals(o: Any?): Boolean {
        return if (o !is TripTemplateAttributes) {
            false
        } else CopyUtils.datesEqual(startDate, o.startDate)
                && CopyUtils.datesEqual(endDate, o.endDate)
                && CopyUtils.listsEqual(selectedDays, o.selectedDays)
    }

    /**
     * Hashes what equals compares: the dates' instants and the days (the flags follow
     * selectedDays).
     */
    override fun hashCode(): Int {
        var result = startDate?.millis?.hashCode() ?: 0
        result = 31 * result + (endDate?.millis?.hashCode() ?: 0)
        result = 31 * result + sunday.hashCode()
        result = 31 * result + monday.hashCode()
        result = 31 * result + tuesday.hashCode()
        result = 31 * result + wednesday.hashCode()
        result = 31 * result + thursday.hashCode()
        result = 31 * result + friday.hashCode()
        result = 31 * result + saturday.hashCode()
        return result
    }

    /**
     * Keeps the given list as it is and sets each flag by membership, so [Calendar.MONDAY,
     * Calendar.MONDAY] sets only monday and an empty list clears all seven flags.
     */
    fun setDays(days: List<Int>) {
        selectedDays = days
        sunday = days.contains(Calendar.SUNDAY)
        monday = days.contains(Calendar.MONDAY)
        tuesday = days.contains(Calendar.TUESDAY)
        wednesday = days.contains(Calendar.WEDNESDAY)
        thursday = days.contains(Calendar.THURSDAY)
        friday = days.contains(Calendar.FRIDAY)
        saturday = days.contains(Calendar.SATURDAY)
    }

    fun hasSelectedAnyDays(): Boolean {
        // False both when setDays was never called and selectedDays is null, and when it was
        // called with an empty list.
        return selectedDays != null && !selectedDays!!.isEmpty()
    }

    /**
     * Changes this object in place and returns it for chaining; no copy is made.
     */
    fun withTimeZoneName(timeZoneName: String?): TripTemplateAttributes {
        this.timeZoneName = timeZoneName
        return this
    }

    /**
     * Source-only lint marker limiting annotated String values to the four interval units below.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(UNIT_DAILY, UNIT_WEEKLY, UNIT_MONTHLY, UNIT_YEARLY)
    annotation class IntervalUnit

    companion object {
        const val UNIT_DAILY = "daily"
        const val UNIT_WEEKLY = "weekly"
        const val UNIT_MONTHLY = "monthly"
        const val UNIT_YEARLY = "yearly"
    }

}
