/*
 * Shows an address row as two text views, a main text and a suffix, inflated from a binding into
 * this view. Each setter from the abstract row contract applies the same value to both views, so
 * the pair always shares color, size and typeface.
 */
package us.cylevik.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.SpreadAddressBinding
import us.cylevik.common.contract.AbstractAddressItemRowView

class AddressViewSpread @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AbstractAddressItemRowView(context!!, attrs, defStyleAttr) {

    private val binding: SpreadAddressBinding

    init {
        // Passing this with attachToRoot true adds the inflated layout as this view's child; the
        // layout params then make the row fill the parent's width and wrap its height.
        binding = SpreadAddressBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setText(mainText: String?, suffix: String?) {
        binding.address.text = mainText
        binding.zipcode.text = suffix
    }

    override fun setTextColor(color: Int) {
        binding.address.setTextColor(color)
        binding.zipcode.setTextColor(color)
    }

    override fun setTextSize(size: Int) {
        // Size is in raw pixels, not sp, so callers pass an already scaled value; e.g. 42 becomes
        // 42f px on both views.
        binding.address.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        binding.zipcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    override fun setTypeface(typeface: Typeface?) {
        binding.address.typeface = typeface
        binding.zipcode.typeface = typeface
    }
}
