/*
 * Shows the payment method of a trip details model as a card-type icon plus a description, and a
 * null model or missing payment item leaves the previous content.
 */
package com.teltanix.hsd_android_v2.tripDetails.details.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.PaymentItemBinding
import app.tripdetails.TripDetailsModel
import us.cylevik.common.contract.BindableView

class PaymentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), BindableView<TripDetailsModel> {

    private val binding = PaymentItemBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(model: TripDetailsModel?) {
        val item = model?.paymentItem ?: return

        binding.cardIcon.setCardType(item.cardType)
        binding.cardDescription.text = item.cardDescription
    }

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Reports this row as not selectable through the BindableView contract.
     */
    override fun isSelectable(): Boolean = false
}
