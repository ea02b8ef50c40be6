/*
 * Row view for one summary item, which inflates its layout into itself at full width and binds
 * through BindableView. setData always sets the description and shows the code word only when one
 * is present. reset hides the code word, so a reused row does not keep an old one.
 */
package com.teltanix.hsd_android_v2.galreNo.summary.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SummaryItemBinding
import model.SummaryItem
import app.map.hide
import app.map.show
import us.cylevik.common.contract.BindableView

class SummaryItemView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    BindableView<SummaryItem> {

    private val binding: SummaryItemBinding = SummaryItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun reset() {
        binding.codeWord.hide()
    }

    override fun isSelectable(): Boolean = false

    override fun setData(data: SummaryItem?) {
        // Null data clears the description to an empty string.
        binding.description.text = data?.description.orEmpty()

        // There is no else branch, so hiding an old code word depends on reset running before
        // setData.
        data?.codeWord?.let {
            binding.codeWord.text = it
            binding.codeWord.show()
        }
    }
}
