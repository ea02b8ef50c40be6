package util

import android.content.Context
import java.text.DateFormatSymbols

/** The short name ("Mon") of a [java.util.Calendar] weekday constant, in the context's locale. */
fun getWeekdayName(day: Int, context: Context): String =
    DateFormatSymbols.getInstance(context.resources.configuration.locales[0]).shortWeekdays[day]
