/*
 * A list row that shows one EditOption's title. It inflates its own layout into itself and sets
 * full-width, wrap-height layout params, so each row spans the list.
 */
package com.teltanix.hsd_android_v2.tripDetails.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.hsd_android_v2.databinding.EditOptionRowBinding
import us.cylevik.common.contract.BindableView

class EditOptionRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<EditOption> {
    private val binding = EditOptionRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(data: EditOption?) {
        // A null option clears the title.
        binding.title.text = data?.title
    }
}
