/*
 * Renders one fare line as a label and a display string, both styled with the text appearance
 * carried by the item's type, and a null item leaves the previous text and styles in place.
 */
package com.teltanix.hsd_android_v2.tripDetails.details.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import app.binding.FareLineItemBinding
import app.tripdetails.FareItem
import us.cylevik.common.contract.BindableView

class FareLineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), BindableView<FareItem> {

    /**
     * Inflating with attachToRoot set to true adds the layout as a child of this FrameLayout, so
     * no separate addView call is needed.
     */
    private val binding = FareLineItemBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(data: FareItem?) {
        data?.let {
            binding.labelText.text = it.label
            binding.displayText.text = it.display

            // The same appearance goes on both texts, so label and amount always match for a given
            // line type, and it is reapplied on every non-null bind so a view bound to a different
            // type picks up the new style.
            TextViewCompat.setTextAppearance(binding.labelText, it.type.textAppearance)
            TextViewCompat.setTextAppearance(binding.displayText, it.type.textAppearance)
        }
    }

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

}
