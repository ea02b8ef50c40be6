/*
 * An info-window view that inflates the add-item layout into itself at full width with wrapped
 * height, and keeps the last item passed to setData in data without displaying it.
 */
package com.teltanix.hsd_android_v2.widget.location

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.AddItemBinding as AddItemViewBinding
import views.InfoWindow

class AddLocationView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), InfoWindow<T> {

    private var data: T? = null

    init {
        AddItemViewBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(item: T) {
        data = item
    }
}
