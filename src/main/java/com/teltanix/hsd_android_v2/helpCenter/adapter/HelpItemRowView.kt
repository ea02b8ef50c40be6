/*
 * Row view that inflates its layout into itself and shows one help item's icon, text and optional
 * icon tint.
 */
package com.teltanix.hsd_android_v2.helpCenter.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.ImageViewCompat
import app.binding.HelpItemRowBinding
import help.items.HelpItem
import app.map.getColorCompat
import us.cylevik.common.contract.BindableView

class HelpItemRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HelpItem?> {

    /**
     * Passing true attaches the inflated layout as this frame's child.
     */
    private val binding = HelpItemRowBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // Fills the parent's width and wraps its content in height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(item: HelpItem?) {
        // A null item leaves whatever the row showed before.
        item?.let {
            binding.helpIcon.setImageResource(it.iconRes)
            binding.description.text = it.text
            // Tint is applied only when set, so a reused row keeps an earlier tint for an item
            // without one.
            it.tint?.let { tint ->
                val color = context.getColorCompat(tint)
                ImageViewCompat.setImageTintList(binding.helpIcon, ColorStateList.valueOf(color))
            }
        }
    }
}
