/*
 * Builds the repeat line by using each template day as an index into the default locale's short
 * weekday names, which follow Calendar numbering.
 */
package com.teltanix.hsd_android_v2.widget.repeating

import android.content.Context
import com.teltanix.hsd_android_v2.R
import java.text.DateFormatSymbols
import us.cylevik.client.data.TripTemplate

/** "Repeats Mon, Wed" for a template; none for a template without days. */
object RepeatingDayMapper {
    fun describe(template: TripTemplate, context: Context): RepeatingDayView.Item? {
        val names = DateFormatSymbols.getInstance().shortWeekdays
        val days = template.days.takeIf { it.isNotEmpty() } ?: return null
        // Calendar day numbers run from 1 for Sunday to 7 for Saturday, so days [2, 4] give "Mon,
        // Wed" in an English locale.
        return RepeatingDayView.Item(context.getString(R.string.repeats_on_days, days.joinToString(", ") { names[it] }))
    }
}
