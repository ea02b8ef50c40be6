package us.cylevik.common.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class CalendarGridView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : GridView(context, attrs, defStyle) {

    // Measures with the largest possible height so every row is shown without scrolling
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Integer.MAX_VALUE shr 2 is the largest size a MeasureSpec can carry, since its top two
        // bits hold the mode; AT_MOST lets the grid take its full content height.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
