/*
 * Shows one rider row with avatar, name and order text, and reports a tap on the row to a
 * SelectionListener with the item last given to setData. The binding is inflated during
 * construction, attached to this view, given full-width wrap-content layout params and wired to
 * the click handler. reset clears the texts and avatar background so the view can show another
 * rider.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiderOrder.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.binding.OrderRiderBinding

import com.teltanix.hsd_android_v2.R
import com.squareup.picasso.Picasso

import orderitem.RiderOrderItem

import listeners2.SelectionListener

import app.location2.CircleTransformation

import app.map.getGenderIcon

class OrderItemView : FrameLayout {

    private val binding: OrderRiderBinding = OrderRiderBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    ).also {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        it.root.setOnClickListener(::onItemClicked)
    }
    private var onItemClickListener: SelectionListener<RiderOrderItem?>? = null
    private var item: RiderOrderItem? = null

    private fun onItemClicked(unUsed: View?) {
        notifyItemClickListener()
    }

    /**
     * Delegates with null attributes and the default style 0, then stores the listener that taps
     * are reported to.
     */
    constructor(context: Context?, itemClickListener : SelectionListener<RiderOrderItem?>?): this(context, attrs = null){
        onItemClickListener = itemClickListener
    }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int = 0) : super(context!!, attrs, defStyle)

    fun reset() {
        binding.riderName.setText("")
        binding.orderNumber.setText("")
        binding.profileImg.setBackgroundResource(0)
    }

    /**
     * A null item leaves both the stored item and the view unchanged. With an image URL, Picasso
     * loads it cropped to a circle. Otherwise any pending load is cancelled so it cannot overwrite
     * the fallback icon: groups get the shuttle icon with no padding, and individuals get a gender
     * icon on an orange circle, padded by standard_margin_LG.
     */
    fun setData(item: RiderOrderItem?) {
        item?.apply {
            this@OrderItemView.item = item
            if (profileImageUrl != null) {
                Picasso
                    .get()
                    .load(profileImageUrl)
                    .transform(CircleTransformation())
                    .into(binding.profileImg)
            } else {
                Picasso.get().cancelRequest(binding.profileImg)
                if (item.isGroup) {
                    binding.profileImg.setImageResource(R.drawable.shuttle_group_blue)
                    binding.profileImg.setPadding(0, 0, 0, 0)
                } else {
                    binding.profileImg.setImageResource(getGenderIcon(item.avatarId))
                    binding.profileImg.setBackgroundResource(R.drawable.orange_circle)
                    val size: Int = this@OrderItemView.resources
                        .getDimensionPixelSize(R.dimen.standard_margin_LG)
                    binding.profileImg.setPadding(size, size, size, size)
                }
            }
            // A null displayName keeps the previous name text, while a null orderText clears the
            // order number.
            if (displayName != null) {
                binding.riderName.setText(displayName)
            }
            binding.orderNumber.setText(orderText ?: "")
        }
    }

    private fun notifyItemClickListener(){
        // The item is null if setData has never received a non-null item.
        onItemClickListener?.onSelected(item)
    }
}
