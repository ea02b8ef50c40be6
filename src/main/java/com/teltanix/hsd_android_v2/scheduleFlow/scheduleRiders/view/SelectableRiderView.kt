/*
 * Binds a rider row: photo or avatar, name, checkmark and booster hint. Taps on the container are
 * reported to a SelectionListener, which only the listener constructor sets. setData stores the
 * rider before loading the photo, because bindAvatar reads that rider's gender when there is no
 * photo or the load fails. reset clears the image and padding between bindings.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiders.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SelectableRiderFamilyViewBinding as SelectableRiderViewBinding
import app.contact.RiderItem
import app.location2.CircleTransform
import app.map.genderPlaceholder
import app.map.setVisible
import app.map.show
import com.teltanix.hsd_android_v2.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Callback
import listeners2.SelectionListener
import us.cylevik.common.contract.BindableView

class SelectableRiderView : FrameLayout, BindableView<RiderItem> {
    private val binding: SelectableRiderViewBinding

    private var itemClickListener: SelectionListener<RiderItem>? = null
    private var rider: RiderItem? = null

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, listener: SelectionListener<RiderItem>?) : this(context, null, 0) {
        itemClickListener = listener
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = SelectableRiderViewBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.container.setOnClickListener { notifyListener() }
    }

    override fun reset() {
        // The padding is cleared because bindAvatar pads the placeholder; otherwise a photo bound
        // later would be inset.
        binding.profileImage.setImageResource(0)
        binding.profileImage.setPadding(0, 0, 0, 0)
    }

    override fun setData(data: RiderItem?) {
        // A null item returns early without clearing the stored rider, so a later tap reports the
        // previous rider.
        data ?: return
        rider = data

        data.photoUrl?.let {
            Picasso.get()
                .load(data.photoUrl)
                .transform(CircleTransform())
                .into(binding.profileImage, object : Callback {
                    override fun onError(e: Exception) {
                        bindAvatar()
                    }

                    override fun onSuccess() {
                    }
                })
        } ?: bindAvatar()

        // A null name leaves the previous text in place.
        data.displayName?.let {
            binding.riderName.text = data.displayName
        }

        setCheckmarkVisible(data.selected)

        // A subtitle always shows the hint with that text. Without one, the hint shows only for
        // booster-seat riders, keeping whatever text it already had.
        val text = data.subtitle
        if (text != null) {
            binding.boosterHint.text = data.subtitle
            show(binding.boosterHint)
        } else {
            setBoosterHintVisible(data.boosterSeat)
        }
    }

    private fun bindAvatar() {
        val gender = rider?.gender
        val avatar = gender?.let { it.genderPlaceholder() } ?: R.drawable.avatar_placeholder
        // Cancelling any pending load stops a late photo from replacing the placeholder.
        Picasso.get().cancelRequest(binding.profileImage)
        binding.profileImage.setImageResource(avatar)
        binding.profileImage.setBackgroundResource(R.drawable.orange_circle)
        val padding = resources.getDimensionPixelSize(R.dimen.standard_margin_XL)
        binding.profileImage.setPadding(padding, padding, padding, padding)
    }

    private fun notifyListener() {
        itemClickListener?.onSelected(rider)
    }

    private fun setBoosterHintVisible(visible: Boolean) {
        setVisible(binding.boosterHint, visible)
    }

    private fun setCheckmarkVisible(value: Boolean) {
        setVisible(binding.checkmark, value)
    }
}
