/*
 * Formats a message time in epoch milliseconds as relative text, and treats 0 as the current
 * moment.
 */
package com.dranebex.ui.utils.extensions

import android.content.Context
import android.text.format.DateUtils
import java.util.Calendar

@Suppress("ReturnCount")
internal fun Long.asMessageTimestampText(context: Context): CharSequence {
    // Times up to a week old are shown relative to today at day granularity; older ones fall back
    // to a date.
    return DateUtils.getRelativeDateTimeString(
        context,
        if (this == 0L) Calendar.getInstance().timeInMillis else this,
        DateUtils.DAY_IN_MILLIS,
        DateUtils.WEEK_IN_MILLIS,
        0
    )
}
