/*
 * A single label-and-value row filled from LineItemData through the InfoWindow setData contract.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import models.LineItemData
import common.InfoWindow
import app.binding.LineItemViewBinding

class LineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), InfoWindow<LineItemData> {
    private val binding = LineItemViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        // Set in init so the row spans its parent's width and wraps its height even when it is
        // created in code.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Only non-null fields are applied, so null data or a null field leaves the previous text or
     * tint in place. A tint colors the compound drawables of both text views.
     */
    override fun setData(data: LineItemData?) {
        with(binding) {
            data?.let {
                it.label?.let {
                    labelText.text = it
                }
                it.displayText?.let {
                    displayText.text = it
                }
                it.tint?.let {
                    TextViewCompat.setCompoundDrawableTintList(labelText, it.colorStateList())
                    TextViewCompat.setCompoundDrawableTintList(displayText, it.colorStateList())
                }
            }
        }
    }
}
