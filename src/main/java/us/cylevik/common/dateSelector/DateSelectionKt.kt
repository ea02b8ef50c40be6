/*
 * Converts between Joda DateTime and DateSelection; both keep months 1-based, and the reverse
 * direction takes the current zone and passes 0 to withTimeOfDay.
 */
package us.cylevik.common.dateSelector

import org.joda.time.DateTime

import app.map.withTimeOfDay

fun DateTime.toDateSelection() = DateSelectorDialogFragment.DateSelection.fromDateTime(this)

fun DateSelectorDialogFragment.DateSelection.toDateTime(): DateTime {
    val fromDateTime: DateTime =
        DateTime().withDate(year, month, day)
    return fromDateTime.withTimeOfDay(0)
}
