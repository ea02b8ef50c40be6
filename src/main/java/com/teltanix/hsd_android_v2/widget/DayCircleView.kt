/*
 * A circular weekday label whose text color and background drawable follow the view's selected
 * state. Init applies the deselected look, then reads the weekday attribute, whose text is set on
 * a later pass of the message loop. setSelected is overridden so any code that toggles selection,
 * such as a day selector, also swaps the colors.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import util.getWeekdayName
import app.map.lazyColor
import app.map.lazyDimen
import app.map.lazyDrawable
import us.cylevik.common.view.EqualDimenTextView
import com.teltanix.hsd_android_v2.R
import java.util.Calendar

class DayCircleView(context: Context, attrs: AttributeSet?) :
    EqualDimenTextView(context, attrs) {

    private val deselectedTextColor by lazyColor(R.color.text_secondary)
    private val selectedTextColor by lazyColor(R.color.action_text)
    private val fontSize by lazyDimen(R.dimen.font_size_SM)
    private val deselectedBackground by lazyDrawable(R.drawable.circle_light_grey)
    private val selectedBackground by lazyDrawable(R.drawable.orange_circle)

    init {
        // The dimension resource is already resolved to pixels, so COMPLEX_UNIT_PX stops it being
        // scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
        setTextColor(deselectedTextColor)
        isAllCaps = true
        background = deselectedBackground
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        // The TypedArray is not recycled here; it stays open until the posted runnable has read
        // it.
        val array = context.obtainStyledAttributes(attrs, R.styleable.DayCircleView) ?: return
        // Because the text is applied in a posted runnable, the view has no weekday text right
        // after construction, and any text set before that runnable runs is overwritten.
        post { setTextFromAttributes(array) }
    }

    private fun setTextFromAttributes(a: TypedArray) {
        // Index 0 of the DayCircleView styleable holds a Calendar day constant; when it is missing
        // the label falls back to Sunday. Recycling happens only after the read.
        text = getWeekdayName(a.getInt(0, Calendar.SUNDAY), context)
        a.recycle()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setTextColor(if (selected) selectedTextColor else deselectedTextColor)
        background = if (selected) selectedBackground else deselectedBackground
    }
}
