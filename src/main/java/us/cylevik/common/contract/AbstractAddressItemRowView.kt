/*
 * Base row view that shows an AddressItem as two text lines in cadet grey at the medium-small
 * dimension size, leaving the actual drawing of text, typeface, size and colour to subclasses.
 */
package us.cylevik.common.contract

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import address.AddressItem

import us.cylevik.common.R

abstract class AbstractAddressItemRowView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int): FrameLayout(context, attrs, defStyleAttr), BindableView<AddressItem> {

    abstract fun setText(text: String?, text1: String?)
    abstract fun setTypeface(typeface: Typeface?)
    abstract fun setTextSize(size: Int)
    abstract fun setTextColor(color: Int)

    override fun setData(item: AddressItem?) {
        // A null item returns early, so whatever the row showed before stays on screen.
        if (item == null) {
            return
        }
        val color = ContextCompat.getColor(context, R.color.cadet_grey)

        val f = resources.getDimensionPixelSize(R.dimen.font_size_MED_SM)
        val line1 = item.line1
        val line2 = item.line2
        setText(line1, line2)
        setTextColor(color)
        setTextSize(f)
    }

    override fun isSelectable(): Boolean {
        // Overrides the BindableView default of true, so address rows report themselves as not
        // selectable.
        return false
    }
}
