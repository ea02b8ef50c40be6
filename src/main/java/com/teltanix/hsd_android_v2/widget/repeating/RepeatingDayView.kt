/*
 * A text view that shows a single precomputed line: Item carries the text built by
 * RepeatingDayMapper, and setData displays it as given.
 */
package com.teltanix.hsd_android_v2.widget.repeating

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The days a ride repeats on, as one line. */
class RepeatingDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    class Item(val description: String)

    fun setData(item: Item) {
        text = item.description
    }
}
