/*
 * Shows the recurrence description of a trip details model in a single text view.
 */
package com.teltanix.hsd_android_v2.tripDetails.details.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RepeatingItemBinding
import app.tripdetails.TripDetailsModel
import us.cylevik.common.contract.BindableView

class RepeatingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), BindableView<TripDetailsModel> {

    private val binding = RepeatingItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(model: TripDetailsModel?) {
        val item = model?.repeatingItem

        // Unlike the sibling item views, a null model or missing repeating item clears the text to
        // empty instead of keeping the previous value.
        binding.repeatingDescription.text = item?.repeatingDescription ?: ""
    }

    override fun isSelectable(): Boolean = false
}
