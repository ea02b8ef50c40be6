/*
 * Shows one billing line item as a label and a display text, sized to match its parent's width and
 * wrap its height. setData only overwrites fields that are non-null. A reused view therefore keeps
 * the text or style from its earlier item wherever the new item has a null.
 */
package com.teltanix.hsd_android_v2.billingDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import app.billing.BillingLineItemModel
import app.binding.LineItemViewBinding
import us.cylevik.common.contract.BindableView

internal class LineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<BillingLineItemModel> {

    private val binding = LineItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(item: BillingLineItemModel?) {
        // A null item returns at once and leaves the view unchanged.
        with(item ?: return) {
            label?.let { binding.labelText.text = it }
            display?.let { binding.displayText.text = it }
            kind?.let {
                // The same text appearance goes on both texts, so the label and its value share
                // one style.
                TextViewCompat.setTextAppearance(binding.labelText, it.textAppearance)
                TextViewCompat.setTextAppearance(binding.displayText, it.textAppearance)
            }
        }
    }
}
