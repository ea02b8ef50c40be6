/*
 * Drives a MotionLayout animation from the scroll offset of a parent AppBarLayout, so the
 * transition progresses as the app bar collapses.
 */
package com.dranebex.ui.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

internal class KusCollapsibleToolbar : MotionLayout, AppBarLayout.OnOffsetChangedListener {

    constructor(context: Context) : this(context, null)

    override fun onAttachedToWindow() {
        // Registers only when the direct parent is an AppBarLayout; otherwise progress is never
        // updated by scrolling.
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun onOffsetChanged(layout: AppBarLayout?, i: Int) {
        // The offset runs from 0 when expanded to minus totalScrollRange when collapsed. For
        // example, a range of 200 and an offset of -100 give progress 0.5.
        progress = -i.toFloat() / layout?.totalScrollRange?.toFloat()!!
    }
}
