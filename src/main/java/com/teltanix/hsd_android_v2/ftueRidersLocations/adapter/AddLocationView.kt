/*
 * A full-width, wrap-content frame that inflates the add-item layout into itself and keeps the
 * item it is given through setData, without showing that item in any of its views.
 */
package com.teltanix.hsd_android_v2.ftueRidersLocations.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.binding.AddItemBinding

import us.cylevik.common.contract.BindableView

class AddLocationView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), BindableView<T> {

    private val binding = AddItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the last item passed to setData and stays null until then.
     */
    private var data: T? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(item: T?) {
        data = item
    }
}
