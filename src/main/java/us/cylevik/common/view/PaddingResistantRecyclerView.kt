/*
 * RecyclerView that reports padding offsets, so its fading edges stretch over content drawn in the
 * top and bottom padding.
 */
package us.cylevik.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * Recycler View implementation that handles top and bottom padding.
 */
class PaddingResistantRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun isPaddingOffsetRequired() = true

    /**
     * Negative so the top edge moves up into the padding; paddingTop 16 gives -16.
     */
    override fun getTopPaddingOffset() = -paddingTop

    override fun getBottomPaddingOffset() = paddingBottom
}
