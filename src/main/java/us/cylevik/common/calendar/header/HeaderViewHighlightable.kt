/*
 * Extends the standard calendar header so each arrow button switches to a highlighted drawable and
 * padding when the neighbouring page index is in a supplied list. bind lets the base class set the
 * label and arrow visibility, restyles the arrows, then stores the index. setHighlightedIndices
 * restyles at once using that stored index. Until a list is set, the buttons keep their inflated
 * look.
 */
package us.cylevik.common.calendar.header

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.resources.DrawableResources
import org.joda.time.DateTime
import app.map.getDimensionPixels

class HeaderViewHighlightable @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HeaderViewStandard(context, attrs, defStyleAttr)
{

    /**
     * While this is null, updateButtons returns early and styles nothing.
     */
    private var highlightedIndices: List<Int>? = null
    /**
     * Starts at 0, so a list set before any bind is applied as if page 0 were shown.
     */
    private var currentIndex: Int = 0

    /**
     * Both paddings are read in pixels once, at construction.
     */
    private val highlightedPadding = context.getDimensionPixels(com.teltanix.hsd_android_v2.R.dimen.cv_button_padding_highlighted)
    private val defaultPadding = context.getDimensionPixels(com.teltanix.hsd_android_v2.R.dimen.cv_button_padding)

    private fun styleButton(view: ImageView, highlighted: Boolean) {
        if (highlighted) {
            view.setImageResource(DrawableResources.carrot_blue_highlighted)
            view.setPadding(highlightedPadding, highlightedPadding, highlightedPadding, highlightedPadding)
        } else {
            view.setImageResource(DrawableResources.carrot_blue)
            view.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        }
    }

    private fun updateButtons(index: Int) {
        val indices = highlightedIndices ?: return
        // For index 3 with indices [2, 5], the left arrow is highlighted (2 is listed) and the
        // right is not (4 is absent). Styling also applies to arrows the base class has hidden.
        setRightHighlighted(indices.contains(index + 1))
        setLeftHighlighted(indices.contains(index - 1))
    }

    private fun setLeftHighlighted(highlighted: Boolean) {
        styleButton(binding.buttonLeft, highlighted)
    }

    private fun setRightHighlighted(highlighted: Boolean) {
        styleButton(binding.buttonRight, highlighted)
    }

    override fun bind(time: DateTime, index: Int, count: Int) {
        super.bind(time, index, count)
        updateButtons(index)
        currentIndex = index
    }

    fun setHighlightedIndices(indices: List<Int>) {
        highlightedIndices = indices
        updateButtons(currentIndex)
    }
}
