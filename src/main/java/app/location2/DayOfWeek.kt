package app.location2

import java.util.Calendar
import java.util.Date

/** The [Calendar] weekday constant of [date] (today when null). */
fun dayOfWeek(date: Date?): Int = Calendar.getInstance().apply { date?.let { time = it } }.get(Calendar.DAY_OF_WEEK)
